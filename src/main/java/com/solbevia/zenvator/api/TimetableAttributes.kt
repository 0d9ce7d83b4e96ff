/*
 * Serializable start and finish times of a timetable entry.
 */
package com.solbevia.zenvator.api

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateSerializer

/**
 * Both times default to null, so absent keys still decode; DateSerializer converts present values
 * to Date.
 */
@Serializable
data class TimetableAttributes(
        @SerialName("start_at")
        @Serializable(with = DateSerializer::class)
        val startAt: Date? = null,
        @SerialName("finish_at")
        @Serializable(with = DateSerializer::class)
        val finishAt: Date? = null
)
