/*
 * A serializable request body that pairs a new library playlist's name with its tracks, each kept
 * in its own nested object.
 */
package com.solbevia.zenvator.apple_music.api

import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistCreationRequest(
    var attributes: Attributes,
    var relationships: Relationships
) {
    @Serializable
    data class Attributes(
        var name: String
    )
    /**
     * Tracks sit under relationships as one AppleMusicLibraryPlaylistTracksRequest.
     */
    @Serializable
    data class Relationships(
        var tracks: AppleMusicLibraryPlaylistTracksRequest
    )
}
