/*
 * Models a congestion record: title, priority, status and lag are required, while subtitle, url
 * and update time are optional.
 */
package com.solbevia.zenvator.api

import app.api.DateSerializer
import com.solbevia.zenvator.model.CongestionStatus
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DateSerializer turns the updated_at key into a Date, which stays null when the key is absent.
 */
@Serializable
data class CongestionAttributes(
    val title: String,
    val subtitle: String? = null,
    val priority: Int,
    val status: CongestionStatus,
    val lag: Int,
    val url: String? = null,
    @SerialName("updated_at") @Serializable(DateSerializer::class) val updatedAt: Date? = null,
)
