/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: a festival-goer's
 * profile page, the artists of the sets in their timetable (app/api/ArtistApi.kt getUserArtists).
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray

fun Router.profileRoutes() {
    get("v1/users/{id}/artists", Access.USER) {
        val user = state.users.firstOrNull { it.id == intParam("id") } ?: throw ApiError(404, "No user ${param("id")}")
        val artistIds = state.table("timetables").filter { it.id in user.timetableIds }.mapNotNull { it.int("_artist") }.toSet()
        // ArtistData is read as a concrete class here (no "type")
        envelope(JsonArray(state.table("artists").filter { it.id in artistIds }.sortedBy { it.id }.map { resource(null, it) }))
    }
}
