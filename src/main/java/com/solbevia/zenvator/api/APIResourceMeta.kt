/*
 * Serializable metadata: optional modification date and paging, both null when absent.
 */
package com.solbevia.zenvator.api

import app.api.DateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

@Serializable
data class APIResourceMeta(
        @SerialName("last_modified_at")
        @Serializable(with = DateSerializer::class)
        val lastModifiedAt: Date? = null,
        val paging: Paging? = null
)
