/*
 * Holds the decoded fields of one special news entry, where only title is required.
 */
package com.solbevia.zenvator.api

import app.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialNewsAttributes(
        val title: String,
        val url: String? = null,
        val content: String? = null,

        @SerialName("updated_at")
        @Serializable(with = DateSerializer::class)
        val updatedAt: Date? = null,

        val thumbnail: ImageAttribute? = null
)
