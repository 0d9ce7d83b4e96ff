/*
 * Holds the links to a customer, a cart, a pickup date and a list of items.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GarviDorRelationships (
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
    val cart: APIResource<PartialResourceData?, Nothing, Nothing>,
    @SerialName("pickup_date")
    val pickupDate: APIResource<PartialResourceData?, Nothing, Nothing>,
    val items: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
