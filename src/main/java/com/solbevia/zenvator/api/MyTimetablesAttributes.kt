/*
 * Holds the list read from the JSON key "timetable_ids". It has no default, so decoding fails when
 * that key is absent.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyTimetablesAttributes(
    @SerialName("timetable_ids") val timetableIds: List<Int>,
)
