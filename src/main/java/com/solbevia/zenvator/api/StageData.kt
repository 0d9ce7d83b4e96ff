/*
 * A stage record among timetable included data, tagged "stage" for polymorphic decoding, holding
 * its attributes and its link to a category.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stage")
data class StageData(
    val id: String,
    val attributes: StageAttributes,
    val relationships: StageRelationships
) : TimetableIncludedData()
