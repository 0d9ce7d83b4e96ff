/*
 * Holds a cart item's link to its orderable, given as partial resource data.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class CartItemRelationships(
    val orderable: APIResource<PartialResourceData, Nothing, Nothing>
)
