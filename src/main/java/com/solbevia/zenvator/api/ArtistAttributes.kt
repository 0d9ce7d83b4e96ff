/*
 * Serializable artist attributes that nest ImageAttribute and TagAttribute models.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name is required; phonetic_name maps to phoneticName, and missing optional keys decode as
 * null.
 */
@Serializable
data class ArtistAttributes(
    val name: String,
    @SerialName("phonetic_name")
    val phoneticName: String? = null,
    val thumbnail: ImageAttribute? = null,
    val tags: ArrayList<TagAttribute>? = null
)
