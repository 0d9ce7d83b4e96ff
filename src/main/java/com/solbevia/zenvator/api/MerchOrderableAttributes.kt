/*
 * Holds a merch orderable's attributes for kotlinx.serialization, including its variations.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.ReservationOrderableAvailability
import kotlinx.serialization.Serializable

/**
 * Decoding fails if priority, name or variations is absent, while the other fields fall back to
 * null.
 */
@Serializable
data class MerchOrderableAttributes(
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val price: Int? = null,
    val availability: ReservationOrderableAvailability? = null,
    val thumbnail: ImageAttribute? = null,
    val variations: List<VariationAttributes>
)
