/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: what the playlist
 * maker asks the backend for (app/api/ArtistApi.kt, SpotifyTokenApi.kt, AppleMusicTokenApi.kt): the tracks of the
 * chosen artists on Spotify or Apple Music (from data/playlist.json), the Spotify tokens the backend swaps and refreshes
 * for the app, and the Apple Music developer token and user-token registration. The music services themselves are
 * replaced in SpotifyRoutes.kt and AppleMusicRoutes.kt, which accept the tokens made here.
 */
package stubs.backend

import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/** The seconds a token made here lasts. */
const val TOKEN_LIFETIME = 3600

fun Router.playlistRoutes() {
    // the first number_per_artist tracks of each artist, artists in the order asked
    post("v1/artists/spotify_track_ids", Access.DEVICE) {
        trackIds("spotify_track_ids") { JsonPrimitive(it.str("spotify_id")) }
    }
    post("v1/artists/apple_music_track_ids", Access.DEVICE) {
        trackIds("apple_music_track_ids") { track ->
            buildJsonObject {
                put("id", track.str("apple_music_id"))
                put("type", "songs")
            }
        }
    }

    // Spotify's authorization: the app's sign-in asks for these scopes; swap turns its code into tokens, refresh renews them
    post("v1/spotify_tokens/authorize", Access.DEVICE, status = 200) {
        buildJsonObject {
            put("url", "https://accounts.spotify.com/authorize?client_id=$SPOTIFY_CLIENT_ID&response_type=code&redirect_uri=$SPOTIFY_REDIRECT_URI&scope=" +
                SPOTIFY_SCOPES.joinToString("%20"))
            put("client_id", SPOTIFY_CLIENT_ID)
            put("redirect_uri", SPOTIFY_REDIRECT_URI)
            put("scopes", JsonArray(SPOTIFY_SCOPES.map { JsonPrimitive(it) }))
            put("show_dialog", false)
        }
    }
    post("v1/spotify_tokens/swap", Access.DEVICE, status = 200) {
        if (body.str("code").isNullOrBlank()) throw ApiError(422, "code is required")
        val owner = bearer()
        // one Spotify account a device: the one it signed in with before, else a new one
        val account = state.table("spotify_tokens").lastOrNull { it.str("_owner") == owner }?.str("_account")
            ?: "listener${state.nextId("spotify_tokens")}"
        spotifyToken(owner, account)
    }
    post("v1/spotify_tokens/refresh", Access.DEVICE, status = 200) {
        val previous = state.table("spotify_tokens").firstOrNull { it.str("refresh_token") == body.str("refresh_token") }
            ?: throw ApiError(401, "Unknown refresh token")
        spotifyToken(previous.str("_owner")!!, previous.str("_account")!!)
    }

    // Apple Music: the developer token the sign-in needs, then the signed-in user's token, kept with it
    post("v1/apple_music_tokens/developer", Access.DEVICE, status = 200) {
        val record = JsonObject(mapOf("id" to JsonPrimitive(state.nextId("apple_music_tokens")),
            "developer_token" to JsonPrimitive("developer-" + UUID.randomUUID()), "_owner" to JsonPrimitive(bearer())))
        state.table("apple_music_tokens").add(record)
        appleMusicToken(record)
    }
    post("v1/apple_music_tokens", Access.DEVICE, status = 200) {
        val userToken = body.str("user_token")?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "user_token is required")
        val table = state.table("apple_music_tokens")
        val index = table.indexOfLast { it.str("_owner") == bearer() }
        if (index < 0) throw ApiError(422, "No developer token was made for this device")
        table[index] = JsonObject(table[index] + ("user_token" to JsonPrimitive(userToken)))
        appleMusicToken(table[index])
    }

    // the music services the playlist is made on, beside the backend
    spotifyRoutes()
    appleMusicRoutes()
}

const val SPOTIFY_CLIENT_ID = "galtatro-playlist-maker"
const val SPOTIFY_REDIRECT_URI = "galtatro://spotify-login-callback"
val SPOTIFY_SCOPES = listOf("playlist-modify-public", "playlist-modify-private", "ugc-image-upload")

/** The caller's bearer token: whose tokens these are. */
fun Call.bearer(): String = headers.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()

/** {"data": {"id", "type", "attributes": {"ids": [...]}}}: the tracks of body.ids' artists, number_per_artist each. */
private fun Call.trackIds(type: String, id: (JsonObject) -> JsonElement): JsonElement {
    val artists = (body["ids"] as? JsonArray)?.map { (it as? JsonPrimitive)?.intOrNull ?: throw ApiError(422, "ids must be numbers") }
        ?: throw ApiError(422, "ids is required")
    val count = body.int("number_per_artist") ?: throw ApiError(422, "number_per_artist is required")
    val tracks = state.table("artist_tracks")
    val ids = artists.flatMap { artist -> tracks.filter { it.int("_artist") == artist }.sortedBy { it.int("position") }.take(count) }.map(id)
    return envelope(buildJsonObject {
        put("id", artists.joinToString(","))
        put("type", type)
        put("attributes", buildJsonObject { put("ids", JsonArray(ids)) })
    })
}

/** A new access and refresh token of [account], for the device [owner] (SpotifyToken). */
private fun Call.spotifyToken(owner: String, account: String): JsonElement {
    val record = JsonObject(mapOf("id" to JsonPrimitive(state.nextId("spotify_tokens")), "access_token" to JsonPrimitive("spotify-" + UUID.randomUUID()),
        "refresh_token" to JsonPrimitive("refresh-" + UUID.randomUUID()), "_owner" to JsonPrimitive(owner), "_account" to JsonPrimitive(account)))
    state.table("spotify_tokens").add(record)
    return buildJsonObject {
        put("access_token", record.str("access_token"))
        put("token_type", "Bearer")
        put("scope", SPOTIFY_SCOPES.joinToString(" "))
        put("expires_in", TOKEN_LIFETIME)
        put("refresh_token", record.str("refresh_token"))
    }
}

/** AppleMusicToken: the developer token, the user's token once registered. */
private fun appleMusicToken(record: JsonObject) = buildJsonObject {
    put("developer_token", record.str("developer_token"))
    record.str("user_token")?.let { put("user_token", it) }
    put("expires_in", TOKEN_LIFETIME)
}
