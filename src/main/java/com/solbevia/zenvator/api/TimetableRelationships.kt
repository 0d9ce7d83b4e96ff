/*
 * Links a timetable entry to its artist, festival date and stage as APIResource references.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * festivalDate maps to the JSON key festival_date; no link has a default, so each must be present.
 */
@Serializable
data class TimetableRelationships(val artist: APIResource<PartialResourceData, Nothing, Nothing>,
                                  @SerialName("festival_date")
                                  val festivalDate: APIResource<PartialResourceData, Nothing, Nothing>,
                                  val stage: APIResource<PartialResourceData, Nothing, Nothing>)
