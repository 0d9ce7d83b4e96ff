/*
 * Holds a party's mutable relationships: a list of tickets, plus a festival date and an area whose
 * data may be null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyRelationships(
    var tickets: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("festival_date") var festivalDate: APIResource<PartialResourceData?, Nothing, Nothing>,
    var area: APIResource<PartialResourceData?, Nothing, Nothing>
)
