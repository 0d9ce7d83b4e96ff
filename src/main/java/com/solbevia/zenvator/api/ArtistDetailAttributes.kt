/*
 * Holds an artist's display attributes, reading phonetic_name into phoneticName.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name and tags lack defaults; tags may be null, and the other fields fall back to null when
 * absent.
 */
@Serializable
data class ArtistDetailAttributes(
        val name: String,
        @SerialName("phonetic_name") val phoneticName: String? = null,
        val description: String? = null,
        val thumbnail: ImageAttribute? = null,
        val image: ImageAttribute? = null,
        val tags: ArrayList<TagAttribute>?
)
