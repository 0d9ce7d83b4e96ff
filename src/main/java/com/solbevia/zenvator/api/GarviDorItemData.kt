/*
 * Holds one decoded merch_order_item entry, with its id, attributes and optional relationships, as
 * a ReservationIncludedData subtype.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("merch_order_item")
data class GarviDorItemData (
    val id: String,
    val attributes: GarviDorItemAttributes,
    val relationships: GarviDorItemRelationships?
) : ReservationIncludedData()
