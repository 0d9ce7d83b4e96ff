/*
 * Decodes an "artist" entry of included data, holding its id and attributes.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("artist")
data class ArtistData(
        val id: String,
        val attributes: ArtistAttributes
) : ArtistDetailIncludedData()
