/*
 * Serializable pairing of a nullable token with a phone number, serialized under the name
 * phone_number.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrareLioAttributes(
    val token: String?,
    @SerialName("phone_number")
    val phoneNumber: String
)
