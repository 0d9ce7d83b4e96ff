/*
 * Wraps one festival date's id and attributes as a TimetableIncludedData subtype, tagged with the
 * serial name festival_date.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("festival_date")
data class FestivalDateData(
    @SerialName("id")
    val id: String,
    val attributes: FestivalDateAttributes,
): TimetableIncludedData()
