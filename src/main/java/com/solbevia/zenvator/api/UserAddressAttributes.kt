/*
 * Serializable address and contact model that maps snake_case JSON keys to camelCase properties.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAddressAttributes(
    @SerialName("postal_code") val postalCode: String?,
    val country: String?,
    val state: String?,
    val city: String?,
    val line1: String?,
    val line2: String?,
    @SerialName("first_name") val firstName: String?,
    @SerialName("last_name") val lastName: String?,
    @SerialName("first_name_kana") val firstNameKana: String?,
    @SerialName("last_name_kana") val lastNameKana: String?,
    @SerialName("phone_number") val phoneNumber: String?,
    val email: String?
)
