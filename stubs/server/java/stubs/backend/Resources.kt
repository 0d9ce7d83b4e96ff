/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file turns stored
 * records into the JSON:API-like shapes the app's model classes decode (APIResource, APIResourceData, relationships,
 * meta). A stored record holds "id", its attributes as the app reads them, and the server's own keys, which start with
 * "_": "_updated_at" and the ids of related records ("_stage": 2, "_spots": [1, 3]).
 */
package stubs.backend

import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

val JsonObject.id: Int get() = getValue("id").jsonPrimitive.int

fun JsonObject.int(key: String): Int? = (get(key) as? JsonPrimitive)?.intOrNull

fun JsonObject.str(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

/** The ids a "_name" key holds: one number, a list, or none. */
fun JsonObject.ids(key: String): List<Int> = when (val value = get(key)) {
    is JsonArray -> value.map { it.jsonPrimitive.int }
    is JsonPrimitive -> listOfNotNull(value.intOrNull)
    else -> emptyList()
}

fun List<JsonObject>.byPriority(): List<JsonObject> = sortedBy { it.int("priority") ?: 0 }

/** Times are stored as ISO-8601 with an offset and sent as seconds since the epoch (app/api/DateSerializer.kt). */
fun seconds(time: String): Long = OffsetDateTime.parse(time).toEpochSecond()

/** The record's attributes: every key but "id", the "_" keys and [drop]; times become seconds, "/..." URLs (and HTML's src="/...") point here. */
fun Call.attributes(record: JsonObject, drop: Set<String> = emptySet()): JsonObject =
    JsonObject(record.filterKeys { it != "id" && !it.startsWith("_") && it !in drop }.mapValues { (key, value) -> wire(key, value) })

private fun Call.wire(key: String, value: JsonElement): JsonElement = when {
    value is JsonPrimitive && value.isString && key.endsWith("_at") -> JsonPrimitive(seconds(value.content))
    value is JsonPrimitive && value.isString && key == "url" && value.content.startsWith("/") -> JsonPrimitive(origin + value.content)
    // an image in an HTML text (a news page's content) that this server holds
    value is JsonPrimitive && value.isString && "src=\"/" in value.content -> JsonPrimitive(value.content.replace("src=\"/", "src=\"$origin/"))
    value is JsonObject -> JsonObject(value.mapValues { (k, v) -> wire(k, v) })
    value is JsonArray -> JsonArray(value.map { wire(key, it) })
    else -> value
}

/**
 * One resource. [type] is null where the app decodes a concrete class that has no "type" field (NewsData, MediaData ...
 * outside a polymorphic list); polymorphic lists pick the class by "type".
 */
fun Call.resource(type: String?, record: JsonObject, relationships: Map<String, JsonElement> = emptyMap(), drop: Set<String> = emptySet()) =
    buildJsonObject {
        put("id", record.id.toString())
        if (type != null) put("type", type)
        put("attributes", attributes(record, drop))
        if (relationships.isNotEmpty()) put("relationships", JsonObject(relationships))
    }

fun ref(type: String, id: Int) = buildJsonObject {
    put("id", id.toString())
    put("type", type)
}

/** A to-many relationship: {"data": [{"id", "type"}...]}. */
fun link(refs: List<JsonObject>) = JsonObject(mapOf("data" to JsonArray(refs)))

/** The relationship stored under "_[name]": a list of refs when the key holds a list, else one ref or null. */
fun rel(record: JsonObject, name: String, type: String): JsonElement = when (val value = record["_$name"]) {
    is JsonArray -> link(record.ids("_$name").map { ref(type, it) })
    is JsonPrimitive -> if (value is JsonNull) JsonObject(mapOf("data" to JsonNull)) else JsonObject(mapOf("data" to ref(type, value.int)))
    else -> JsonObject(mapOf("data" to JsonNull))
}

/** The APIResource envelope; included and meta only when given. */
fun envelope(data: JsonElement, included: List<JsonElement>? = null, meta: JsonObject? = null) = buildJsonObject {
    put("data", data)
    if (included != null) put("included", JsonArray(included))
    if (meta != null) put("meta", meta)
}

/** The latest change among the records an answer rests on ("_updated_at", else "updated_at" or "published_at"), in seconds. */
fun latest(records: Iterable<JsonObject>): Long? =
    records.mapNotNull { (it.str("_updated_at") ?: it.str("updated_at") ?: it.str("published_at"))?.let(::seconds) }.maxOrNull()

/** APIResourceMeta: last_modified_at from the records, plus [more] (MapMeta and MerchMeta add their own keys). */
fun meta(records: Iterable<JsonObject>, more: Map<String, JsonElement> = emptyMap()) = buildJsonObject {
    latest(records)?.let { put("last_modified_at", it) }
    more.forEach { (key, value) -> put(key, value) }
}

/** Plain stored text as the HTML the app asks for with support_html=true: one paragraph per blank-line block. */
fun html(text: String): String =
    text.split("\n\n").joinToString("") { "<p>" + it.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</p>" }
