/*
 * Holds a reservation category's serializable attributes, reading the pass_type key into passType.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.PassType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority is required when decoding; the other properties default to null.
 */
@Serializable
data class ReservationCategoryAttributes(
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,

    @SerialName("pass_type")
    val passType: PassType? = null
)
