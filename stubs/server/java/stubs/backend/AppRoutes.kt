/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: the app resource
 * (version check) and the remote strings, colours and drawables (app/api/AppApi.kt).
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun Router.appRoutes() {
    get("v1/apps/{name}") {
        val app = app()
        envelope(resource("app", app), meta = meta(listOf(app)))
    }
    // colours and drawables: one resource per name, the name as its id
    get("v1/apps/{name}/colors") { named("color", "colors") }
    get("v1/apps/{name}/drawables") { named("drawable", "drawables") }
    get("v1/apps/{name}/strings") {
        app()
        val strings = state.section("strings")
        val values = buildJsonArray {
            for ((key, value) in strings.filterKeys { !it.startsWith("_") }.toSortedMap()) add(buildJsonObject {
                put("key", key)
                put("value", value)
            })
        }
        envelope(buildJsonObject {
            put("id", param("name"))
            put("type", "localizable_strings")
            put("attributes", buildJsonObject { put("values", values) })
        }, meta = meta(listOf(strings)))
    }
}

/** The app named in the path (android, ios); 404 for any other name. */
private fun Call.app(): JsonObject = state.table("apps").firstOrNull { it.str("name") == param("name") } ?: throw ApiError(404, "No app ${param("name")}")

private fun Call.named(type: String, section: String): JsonObject {
    app()
    val values = state.section(section)
    val data = values.filterKeys { !it.startsWith("_") }.toSortedMap().map { (name, value) ->
        buildJsonObject {
            put("id", name)
            put("type", type)
            put("attributes", attributes(value as JsonObject))
        }
    }
    return envelope(JsonArray(data), meta = meta(listOf(values)))
}
