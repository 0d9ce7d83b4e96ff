/*
 * Decodes a timetable entry with its id, times and related resources.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "timetable" is its type tag in polymorphic decoding.
 */
@Serializable
@SerialName("timetable")
data class TimetableData(val id: String,
                         val attributes: TimetableAttributes,
                         val relationships: TimetableRelationships): ReservationIncludedData()
