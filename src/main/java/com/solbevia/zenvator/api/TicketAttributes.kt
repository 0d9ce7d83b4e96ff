/*
 * Holds decoded ticket attributes and maps snake_case JSON keys to properties; every field except
 * registered defaults to null when absent.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * registered has no default, so decoding input that lacks it fails.
 */
@Serializable
data class TicketAttributes(
    val name: String? = null,
    @SerialName("reference_number") val referenceNumber: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    val email: String? = null,
    @SerialName("secondary_email") val secondaryEmail: String? = null,
    var agency: String? = null,
    var group: String? = null,
    var registered: Boolean,
    @SerialName("companions_all_registered") var companionsAllRegistered: Boolean? = null,
)
