/*
 * Holds a reservation's attributes as a kotlinx.serialization data class. Each @SerialName maps a
 * camelCase property to its snake_case key, and the five optional timestamps are converted through
 * DateSerializer.
 */
package com.solbevia.zenvator.api

import app.api.DateSerializer
import com.solbevia.zenvator.model.DistributionMethod
import com.solbevia.zenvator.model.TargetCustomer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only priority, title, distributionMethod and targetCustomer have no default, so decoding fails
 * if any of these keys is absent. Every other property is nullable and defaults to null, so a
 * payload without date keys decodes with all five Date fields null.
 */
@Serializable
data class ReservationAttributes(
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    @SerialName("confirm_message") val confirmMessage: String? = null,
    @SerialName("complete_message") val completeMessage: String? = null,
    @SerialName("distribution_method") val distributionMethod: DistributionMethod,
    @SerialName("target_customer") val targetCustomer: TargetCustomer,

    @SerialName("acceptance_start_at")
    @Serializable(with = DateSerializer::class)
    val acceptanceStartAt: Date? = null,

    @SerialName("acceptance_finish_at")
    @Serializable(with = DateSerializer::class)
    val acceptanceFinishAt: Date? = null,

    @SerialName("start_at")
    @Serializable(with = DateSerializer::class)
    val startAt: Date? = null,

    @SerialName("finish_at")
    @Serializable(with = DateSerializer::class)
    val finishAt: Date? = null,

    @SerialName("announce_at")
    @Serializable(with = DateSerializer::class)
    val announceAt: Date? = null
)
