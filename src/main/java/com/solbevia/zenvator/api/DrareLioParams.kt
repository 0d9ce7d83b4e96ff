/*
 * Serializable parameters pairing an auth type with phone and reference numbers; only authType is
 * a var, so it can change after construction.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.reservation.DrareLioAuthType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrareLioParams(
    @SerialName("auth_type")
    var authType: DrareLioAuthType,
    @SerialName("phone_number")
    val phoneNumber: String,
    @SerialName("reference_number")
    val referenceNumber: String
)
