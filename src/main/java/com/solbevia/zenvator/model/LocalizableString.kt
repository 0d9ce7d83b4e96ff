/*
 * Pairs a required key with an optional value, serializable with kotlinx.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.Serializable

@Serializable
data class LocalizableString(val key: String, val value: String?)
