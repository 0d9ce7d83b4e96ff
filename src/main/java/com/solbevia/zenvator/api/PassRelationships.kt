/*
 * Links a pass to its record, category and customer resources; only the customer's data is
 * non-nullable.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class PassRelationships(
    val record: APIResource<PartialResourceData?, Nothing, Nothing>,
    val category: APIResource<PartialResourceData?, Nothing, Nothing>,
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
)
