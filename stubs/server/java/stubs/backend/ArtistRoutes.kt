/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: an artist's detail
 * page, with its links, play links, music videos and related artists (app/api/ArtistApi.kt getArtist).
 */
package stubs.backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun Router.artistRoutes() {
    get("v1/artists/{id}") {
        val artist = state.find("artists", intParam("id"))
        val detail = state.table("artist_details").firstOrNull { it.id == artist.id } ?: JsonObject(emptyMap())
        val links = detail.ids("_links")
        val playLinks = detail.ids("_play_links")
        val videos = detail.ids("_videos")
        val related = if (flag("include_related_artists")) detail.ids("_related_artists") else emptyList()
        // ArtistDetailAttributes needs the tags key, null when the artist has none
        val description = detail.str("description")?.let { if (flag("support_html")) html(it) else it }
        val record = JsonObject(mapOf("tags" to JsonNull) + artist + (description?.let { mapOf("description" to JsonPrimitive(it)) } ?: emptyMap()))
        val relationships = mapOf("links" to link(links.map { ref("link", it) }), "play_links" to link(playLinks.map { ref("link", it) }),
            "videos" to link(videos.map { ref("music_video", it) }), "related_artists" to link(related.map { ref("artist", it) }))
        // the included list is polymorphic (ArtistDetailIncludedData): links, music videos and artists by "type"
        val included = (links + playLinks).map { resource("link", state.find("artist_links", it)) } +
            videos.map { resource("music_video", state.find("music_videos", it)) } + related.map { resource("artist", state.find("artists", it)) }
        envelope(resource("artist", record, relationships), included)
    }
}
