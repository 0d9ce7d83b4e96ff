/*
 * Slot time range, with both dates encoded by DateSerializer.
 */
package com.solbevia.zenvator.api

import app.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * spotId defaults to null, so input without spot_id still decodes.
 */
@Serializable
data class SlotAttributes(
    @SerialName("start_at")
    @Serializable(with = DateSerializer::class)
    var startAt: Date,
    @SerialName("finish_at")
    @Serializable(with = DateSerializer::class)
    var finishAt: Date,
    @SerialName("spot_id")
    var spotId: Int? = null
)
