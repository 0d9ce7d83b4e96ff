/*
 * Describes a festival date by title, optional subtitle and nullable start and finish times, read
 * from snake_case keys through DateSerializer.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateSerializer
import java.util.Date

@Serializable
data class FestivalDateAttributes(
    val title: String,
    val subtitle: String? = null,
    @SerialName("start_at") @Serializable(with = DateSerializer::class)
    val startAt: Date?,
    @SerialName("finish_at") @Serializable(with = DateSerializer::class)
    val finishAt: Date?,
)
