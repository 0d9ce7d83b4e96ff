/*
 * Models a questionnaire's relationships as one festival_date resource link whose data may be
 * null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireRelationships(
    @SerialName("festival_date") val festivalDate: APIResource<PartialResourceData?, Nothing, Nothing>,
)
