/*
 * Describes a pass for kotlinx.serialization, mapping snake_case JSON keys to camelCase properties
 * through @SerialName.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.PassStatus
import com.solbevia.zenvator.model.PassType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title, passType and status lack defaults, so decoding fails without them; the var fields
 * can be changed after decoding.
 */
@Serializable
data class PassAttributes(
    val title: String,
    val subtitle: String? = null,
    @SerialName("reference_number")
    val referenceNumber: String? = null,
    @SerialName("pass_type")
    val passType: PassType,
    val tag: String? = null,
    val icon: String? = null,
    @SerialName("gate_name")
    var gateName: String? = null,
    var number: Int? = null,
    var status: PassStatus,
    var message: String? = null,
    var image: ImageAttribute? = null
)
