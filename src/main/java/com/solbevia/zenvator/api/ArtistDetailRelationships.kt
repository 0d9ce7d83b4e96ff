/*
 * Groups an artist's related resource lists, each wrapped in APIResource with both other type
 * arguments Nothing.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * links, play_links and videos cannot be null; only related_artists accepts null.
 */
@Serializable
data class ArtistDetailRelationships(
        val links: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        @SerialName("play_links") val playLinks: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        val videos: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        @SerialName("related_artists") val relatedArtists: APIResource<List<PartialResourceData>, Nothing, Nothing>?
)
