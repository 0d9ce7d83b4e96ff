/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: accounts. Sign-up
 * (tenant basic auth; the body's token becomes the user's bearer token), the signed-in user (v1/me), device
 * registration, my timetables and who has a set in theirs (app/api/UserApi2.kt, TimetableApi2.kt, UserApi.kt).
 */
package stubs.backend

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/** Profile keys a body may set (SignUpParams, UserUpdateParams, UserProfileUpdateParams); lat and lng are numbers. */
private val TEXT_KEYS = setOf("gender", "age", "country", "area", "display_name", "status_text")
private val NUMBER_KEYS = setOf("lat", "lng")

private const val PAGE_SIZE = 20

fun Router.userRoutes() {
    post("v1/users", Access.BASIC) {
        val token = body.str("token")?.trim().orEmpty()
        if (token.isEmpty()) throw ApiError(422, "token is required")
        // a device signed in to an account signs up again when it signs out: the session ends, its own user is back
        if (state.sessions.remove(token) != null) return@post userResource(state.userByToken(token)!!.also { update(it) })
        if (state.userByToken(token) != null) throw ApiError(422, "token has already been taken")
        val user = state.addUser(token)
        update(user)
        userResource(user)
    }
    put("v1/users/devices") {
        me.devices.add(headers.getFirst("User-Agent") ?: "unknown")
        me.updatedAt = Instant.now()
        userResource(me)
    }
    get("v1/me", Access.USER) { userResource(me) }
    put("v1/me") {
        update(me)
        userResource(me)
    }

    put("v1/my/timetables") {
        val ids = (body["timetable_ids"] as? JsonArray)?.map { (it as? JsonPrimitive)?.intOrNull ?: throw ApiError(422, "timetable_ids must be numbers") }
            ?: throw ApiError(422, "timetable_ids is required")
        val known = state.table("timetables").map { it.id }.toSet()
        ids.firstOrNull { it !in known }?.let { throw ApiError(422, "No timetable $it") }
        me.timetableIds.clear()
        me.timetableIds.addAll(ids)
        me.updatedAt = Instant.now()
        envelope(buildJsonObject {
            put("id", me.id.toString())
            put("type", "my_timetables")
            put("attributes", buildJsonObject { put("timetable_ids", JsonArray(me.timetableIds.map { JsonPrimitive(it) })) })
        })
    }
    // the users who have this set in their timetable, a page at a time
    get("v1/timetables/{id}/users") {
        val slot = state.find("timetables", intParam("id"))
        val fans = state.users.filter { slot.id in it.timetableIds }.sortedBy { it.id }
        val pages = maxOf(1, (fans.size + PAGE_SIZE - 1) / PAGE_SIZE)
        val page = query["page"]?.firstOrNull()?.toIntOrNull()?.coerceIn(1, pages) ?: 1
        val shown = fans.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        envelope(JsonArray(shown.map { publicUser(it) }), meta = buildJsonObject {
            fans.maxOfOrNull { it.updatedAt }?.let { put("last_modified_at", it.epochSecond) }
            put("paging", buildJsonObject {
                put("limit_value", PAGE_SIZE)
                put("total_pages", pages)
                put("current_page", page)
            })
        })
    }
}

/** Applies the profile keys, properties and FCM token the body holds; other keys are left as they are. */
private fun Call.update(user: User) {
    for ((key, value) in body) {
        val isNull = value is JsonNull
        val isText = value is JsonPrimitive && value.isString
        when (key) {
            in TEXT_KEYS -> {
                if (!isNull && !isText) throw ApiError(422, "$key must be text")
                user.attributes[key] = value
            }
            in NUMBER_KEYS -> {
                if (!isNull && (isText || (value as? JsonPrimitive)?.doubleOrNull == null)) throw ApiError(422, "$key must be a number")
                user.attributes[key] = value
            }
            "profiles" -> user.attributes[key] = value.also { if (!isNull) entries(it, key) }
            "properties" -> state.setProperties(user, if (isNull) emptyList() else entries(value, key))
            "fcm_token" -> user.fcmToken = if (isText) (value as JsonPrimitive).content else null
            // an image is the signed id of a finished direct upload (QuestionnaireRoutes)
            "image" -> if (!isNull) user.attributes[key] = uploadedImage((value as? JsonPrimitive)?.content.orEmpty())
        }
    }
    user.updatedAt = Instant.now()
}

/** A list of {name, value(, group)} objects with text names. */
private fun entries(value: JsonElement, key: String): List<JsonObject> {
    val list = (value as? JsonArray)?.map { it as? JsonObject } ?: throw ApiError(422, "$key must be a list")
    return list.map { entry -> entry?.takeIf { it.str("name") != null && it.containsKey("value") } ?: throw ApiError(422, "each of $key needs a name and a value") }
}

/** The user as v1/me answers: UserAttributes, its properties as relationships and included UserProperty resources. */
fun Call.userResource(user: User): JsonElement = envelope(buildJsonObject {
    put("id", user.id.toString())
    put("type", "user")
    put("attributes", attributes(JsonObject(user.attributes)))
    put("relationships", buildJsonObject { put("properties", link(user.properties.map { ref("user_property", it.id) })) })
}, user.properties.map { resource("user_property", it) })

/** What others see of a user (PublicUserAttributes). */
fun Call.publicUser(user: User) = buildJsonObject {
    put("id", user.id.toString())
    put("type", "user")
    put("attributes", attributes(JsonObject(listOf("display_name", "status_text", "image", "identities", "profiles").associateWith { user.attributes[it] ?: JsonNull })))
}
