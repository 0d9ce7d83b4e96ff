/*
 * Describes a cart's relationships: one customer, a list of items, and a pickup date whose data
 * may be null, mapped from the pickup_date key.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartRelationships(
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
    val items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("pickup_date")
    val pickupDate: APIResource<PartialResourceData?, Nothing, Nothing>,
)
