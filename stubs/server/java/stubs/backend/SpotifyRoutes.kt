/*
 * Replacement for the Spotify Web API, which can't be had here: the part the playlist maker calls (spotify/SpotifyApi.kt),
 * for the tests and the run command. Served by the festival server under spotify/ (the app's setting spotify_api_url
 * points there). It accepts the access tokens the festival backend's swap and refresh made (PlaylistRoutes.kt), knows
 * the tracks of data/playlist.json, and keeps its playlists in the table spotify_playlists.
 */
package stubs.backend

import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Spotify takes at most this many tracks a request. */
private const val MAX_TRACKS = 100

fun Router.spotifyRoutes() {
    get("spotify/v1/me") {
        val account = spotifyAccount()
        buildJsonObject {
            put("id", account)
            put("type", "user")
            put("uri", "spotify:user:$account")
            put("href", "$origin/spotify/v1/users/$account")
            put("display_name", account)
            put("country", "JP")
            put("external_urls", buildJsonObject { put("spotify", "$origin/spotify/users/$account") })
            put("product", "premium")
            put("followers", buildJsonObject { put("total", 0) })
            put("images", JsonArray(emptyList()))
        }
    }
    post("spotify/v1/users/{user}/playlists", Access.DEVICE) {
        if (param("user") != spotifyAccount()) throw ApiError(403, "You cannot create a playlist for another user")
        val name = body.str("name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Missing required field: name")
        val id = state.nextId("spotify_playlists")
        val record = JsonObject(mapOf("id" to JsonPrimitive(id), "name" to JsonPrimitive(name), "description" to JsonPrimitive(body.str("description").orEmpty()),
            "_account" to JsonPrimitive(param("user")), "_tracks" to JsonArray(emptyList()), "_images" to JsonArray(emptyList())))
        state.table("spotify_playlists").add(record)
        spotifyPlaylist(record)
    }
    post("spotify/v1/playlists/{id}/tracks", Access.DEVICE) {
        val playlist = ownPlaylist()
        val uris = (body["uris"] as? JsonArray)?.map { it.jsonPrimitive.content } ?: throw ApiError(400, "Missing required field: uris")
        if (uris.size > MAX_TRACKS) throw ApiError(400, "You can add a maximum of $MAX_TRACKS tracks per request")
        val known = state.table("artist_tracks").mapNotNull { it.str("spotify_id") }.toSet()
        val ids = uris.map { uri -> uri.removePrefix("spotify:track:").takeIf { uri.startsWith("spotify:track:") && it in known } ?: throw ApiError(400, "Invalid track uri: $uri") }
        val updated = state.replace("spotify_playlists", playlist, "_tracks" to JsonArray((playlist["_tracks"] as JsonArray) + ids.map { JsonPrimitive(it) }))
        buildJsonObject { put("snapshot_id", snapshot(updated)) }
    }
    // the cover: a base64 JPEG as the body (Content-Type image/jpeg)
    put("spotify/v1/playlists/{id}/images", Access.DEVICE) {
        val playlist = ownPlaylist()
        val text = body.str("image") ?: throw ApiError(400, "The body must be a base64 JPEG image")
        val bytes = runCatching { Base64.getDecoder().decode(text.trim()) }.getOrNull()
        if (bytes == null || bytes.size < 2 || bytes[0] != 0xFF.toByte() || bytes[1] != 0xD8.toByte()) throw ApiError(400, "The body must be a base64 JPEG image")
        state.replace("spotify_playlists", playlist, "_images" to JsonArray(listOf(JsonPrimitive("data:image/jpeg;base64," + Base64.getEncoder().encodeToString(bytes)))))
        JsonObject(emptyMap())
    }
    get("spotify/v1/playlists/{id}") { spotifyPlaylist(ownPlaylist()) }
}

/** The Spotify account whose access token the call carries (a token the festival backend made). */
private fun Call.spotifyAccount(): String =
    state.table("spotify_tokens").firstOrNull { it.str("access_token") == bearer() }?.str("_account") ?: throw ApiError(401, "Invalid access token")

/** The playlist {id} of the caller's account. */
private fun Call.ownPlaylist(): JsonObject {
    val account = spotifyAccount()
    val playlist = state.table("spotify_playlists").firstOrNull { it.id.toString() == param("id") } ?: throw ApiError(404, "Not found")
    if (playlist.str("_account") != account) throw ApiError(403, "This playlist is another user's")
    return playlist
}


private fun snapshot(playlist: JsonObject) = "${playlist.id}-${(playlist["_tracks"] as JsonArray).size}-${(playlist["_images"] as JsonArray).size}"

/** A playlist as Spotify answers it: its ids and links, its cover and its tracks in order. */
private fun Call.spotifyPlaylist(record: JsonObject): JsonElement {
    val id = record.id.toString()
    val titles = state.table("artist_tracks").associate { it.str("spotify_id") to it.str("title") }
    return buildJsonObject {
        put("id", id)
        put("uri", "spotify:playlist:$id")
        put("name", record.str("name"))
        put("description", record.str("description"))
        put("snapshot_id", snapshot(record))
        put("external_urls", buildJsonObject { put("spotify", "$origin/spotify/playlist/$id") })
        put("images", JsonArray((record["_images"] as JsonArray).map { buildJsonObject { put("url", it.jsonPrimitive.content) } }))
        put("tracks", buildJsonObject {
            put("total", (record["_tracks"] as JsonArray).size)
            put("items", JsonArray((record["_tracks"] as JsonArray).map { track ->
                val trackId = track.jsonPrimitive.content
                buildJsonObject {
                    put("track", buildJsonObject {
                        put("id", trackId)
                        put("uri", "spotify:track:$trackId")
                        put("name", titles[trackId])
                    })
                }
            }))
        })
    }
}
