/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: the user lists
 * (app/api/UserApi.kt): everyone, and the users the caller follows ("followees" table: a user and the ids they follow),
 * each narrowed to those who have a set in their timetable when a timetable_id is given, a page at a time.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private const val USERS_PAGE_SIZE = 20

fun Router.userListRoutes() {
    get("v1/users") { usersPage(state.users) }
    get("v1/my/followees") {
        val followed = state.table("followees").filter { it.int("_user") == user?.id }.flatMap { it.ids("_followees") }.toSet()
        val timetableId = query["timetable_id"]?.firstOrNull()?.let { it.toIntOrNull() ?: throw ApiError(422, "timetable_id must be a number") }
        usersPage(state.users.filter { it.id in followed && (timetableId == null || timetableId in it.timetableIds) })
    }
}

/** The page that the "page" query names (1 when none) of [users], by id, with its paging meta. */
private fun Call.usersPage(users: List<User>): JsonElement {
    val sorted = users.sortedBy { it.id }
    val pages = maxOf(1, (sorted.size + USERS_PAGE_SIZE - 1) / USERS_PAGE_SIZE)
    val page = query["page"]?.firstOrNull()?.toIntOrNull()?.coerceIn(1, pages) ?: 1
    val shown = sorted.drop((page - 1) * USERS_PAGE_SIZE).take(USERS_PAGE_SIZE)
    return envelope(JsonArray(shown.map { publicUser(it) }), meta = buildJsonObject {
        sorted.maxOfOrNull { it.updatedAt }?.let { put("last_modified_at", it.epochSecond) }
        put("paging", buildJsonObject {
            put("limit_value", USERS_PAGE_SIZE)
            put("total_pages", pages)
            put("current_page", page)
        })
    })
}
