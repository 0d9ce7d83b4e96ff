/*
 * A stage category record among timetable included data; its serial name "stage_category" marks it
 * when decoded polymorphically.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stage_category")
data class StageCategoryData(
    val id: String,
    val attributes: StageCategoryAttributes
) : TimetableIncludedData()
