/*
 * Serializable holder whose reassignable values property carries a list of localizable strings.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.LocalizableString
import kotlinx.serialization.Serializable

@Serializable
data class LocalizableStringsAttributes(var values: List<LocalizableString>)
