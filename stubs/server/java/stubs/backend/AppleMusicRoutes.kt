/*
 * Replacement for the Apple Music API, which can't be had here: the part the playlist maker calls
 * (applemusic/AppleMusicApi.kt: a library playlist made, tracks added), for the tests and the run command. Served by the
 * festival server under apple_music/ (the app's setting apple_music_api_url points there). Like Apple's, it takes the
 * developer token as the bearer token and the user's token as Music-User-Token: both as the festival backend made and
 * registered them (PlaylistRoutes.kt). It knows the songs of data/playlist.json and keeps its playlists in the table
 * apple_music_playlists. Tracks added are answered 204 with no body, as Apple answers them.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

fun Router.appleMusicRoutes() {
    post("apple_music/v1/me/library/playlists", Access.DEVICE) {
        val user = appleMusicUser()
        val name = (body["attributes"] as? JsonObject)?.str("name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "attributes.name is required")
        val id = state.nextId("apple_music_playlists")
        val record = JsonObject(mapOf("id" to JsonPrimitive(id), "name" to JsonPrimitive(name), "_user" to JsonPrimitive(user),
            "_tracks" to JsonArray(songs(((body["relationships"] as? JsonObject)?.get("tracks") as? JsonObject)?.get("data")))))
        state.table("apple_music_playlists").add(record)
        buildJsonObject { put("data", JsonArray(listOf(libraryPlaylist(record)))) }
    }
    post("apple_music/v1/me/library/playlists/{id}/tracks", Access.DEVICE, status = 204) {
        val user = appleMusicUser()
        val table = state.table("apple_music_playlists")
        val index = table.indexOfFirst { "p.${it.id}" == param("id") && it.str("_user") == user }
        if (index < 0) throw ApiError(404, "Resource Not Found")
        val songs = songs(body["data"] ?: throw ApiError(400, "data is required"))
        table[index] = JsonObject(table[index] + ("_tracks" to JsonArray((table[index]["_tracks"] as JsonArray) + songs)))
        JsonObject(emptyMap())
    }
}

/** The user whose token (Music-User-Token) the call carries, with a developer token the festival backend made. */
private fun Call.appleMusicUser(): String {
    val userToken = headers.getFirst("Music-User-Token") ?: throw ApiError(403, "Music-User-Token is required")
    state.table("apple_music_tokens").firstOrNull { it.str("developer_token") == bearer() && it.str("user_token") == userToken }
        ?: throw ApiError(401, "Unauthorized")
    return userToken
}

/** The songs of a tracks request ({"id", "type": "songs"}), each one Apple Music knows. */
private fun Call.songs(data: JsonElement?): List<JsonPrimitive> {
    val known = state.table("artist_tracks").mapNotNull { it.str("apple_music_id") }.toSet()
    return ((data as? JsonArray) ?: JsonArray(emptyList())).map { it.jsonObject }.map { song ->
        val id = song.str("id")
        if (song.str("type") != "songs" || id !in known) throw ApiError(400, "Invalid song: $song")
        JsonPrimitive(id)
    }
}

/** A library playlist as Apple Music answers it (AppleMusicLibraryPlaylist). */
private fun libraryPlaylist(record: JsonObject) = buildJsonObject {
    put("id", "p.${record.id}")
    put("type", "library-playlists")
    put("href", "/v1/me/library/playlists/p.${record.id}")
    put("attributes", buildJsonObject {
        put("name", record.str("name"))
        put("canEdit", true)
    })
}
