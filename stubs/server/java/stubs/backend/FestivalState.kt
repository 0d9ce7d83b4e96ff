/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file is its state: kept
 * in memory, seeded from the data files in stubs/server/data (every *.json there; each top-level key is a table or a
 * section), changed by the POST/PUT/DELETE routes. Requests are served one at a time, so nothing here is locked.
 */
package stubs.backend

import java.io.File
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** An account: its bearer token, its profile (the UserAttributes keys), properties, devices and my timetables. */
class User(val id: Int, val token: String) {
    val attributes = LinkedHashMap<String, JsonElement>()
    /** UserProperty records: id, name, value, group */
    var properties: List<JsonObject> = emptyList()
    var fcmToken: String? = null
    /** the User-Agents of the devices that registered with PUT v1/users/devices */
    val devices = LinkedHashSet<String>()
    val timetableIds = sortedSetOf<Int>()
    var updatedAt: Instant = Instant.now()
}

class FestivalState(private val data: Map<String, JsonElement>) {
    val users = ArrayList<User>()
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private var lastPropertyId = 0

    init {
        for (seed in table("users")) {
            val user = User(seed.id, seed.str("_token")!!)
            seed.filterKeys { !it.startsWith("_") && it != "id" }.forEach { (key, value) -> user.attributes[key] = value }
            user.timetableIds.addAll(seed.ids("_timetables"))
            seed.str("_updated_at")?.let { user.updatedAt = OffsetDateTime.parse(it).toInstant() }
            users.add(user)
        }
    }

    /** A table: the list of records stored under [name], seeded from the data files; the routes that change it add, replace or remove its records. */
    fun table(name: String): MutableList<JsonObject> =
        tables.getOrPut(name) { (data[name] as? JsonArray)?.map { it.jsonObject }?.toMutableList() ?: ArrayList() }

    /** The id a new record of [table] takes. */
    fun nextId(table: String): Int = (table(table).maxOfOrNull { it.id } ?: 0) + 1

    /** A section: one object stored under [name] (strings, colours, the map ...). */
    fun section(name: String): JsonObject = data[name] as? JsonObject ?: JsonObject(emptyMap())

    /** Stores a copy of [record] with [changes] in place of the record of [table] with its id, and returns the copy. */
    fun replace(table: String, record: JsonObject, vararg changes: Pair<String, JsonElement>): JsonObject {
        val stored = JsonObject(record + changes)
        val records = table(table)
        records[records.indexOfFirst { it.id == record.id }] = stored
        return stored
    }

    fun find(table: String, id: Int): JsonObject = table(table).firstOrNull { it.id == id } ?: throw ApiError(404, "No $table $id")

    /** Devices signed in to an account: bearer token -> the account's user id (AccountRoutes). */
    val sessions = HashMap<String, Int>()

    /** The account the token is signed in to, else the user the token signed up. */
    fun userByToken(token: String): User? =
        sessions[token]?.let { id -> users.firstOrNull { it.id == id } } ?: users.firstOrNull { it.token == token }

    fun addUser(token: String): User = User((users.maxOfOrNull { it.id } ?: 0) + 1, token).also { users.add(it) }

    /** Stores [values] (name, value, group) as the user's properties, with new ids. */
    fun setProperties(user: User, values: List<JsonObject>) {
        user.properties = values.map { value ->
            JsonObject(mapOf("id" to JsonPrimitive(++lastPropertyId), "name" to value.getValue("name"), "value" to value.getValue("value"),
                "group" to (value["group"] ?: JsonNull)))
        }
    }

    companion object {
        /** stubs/server/data under the working directory (Maven runs tests and exec:java from the project), or -Dstubs.data. */
        fun defaultDataDir() = File(System.getProperty("stubs.data") ?: "stubs/server/data")

        fun load(dir: File = defaultDataDir()): FestivalState {
            val files = dir.listFiles { file -> file.name.endsWith(".json") }?.sorted() ?: throw IllegalStateException("No data files in ${dir.absolutePath}")
            return FestivalState(files.flatMap { Json.parseToJsonElement(it.readText()).jsonObject.entries }.associate { it.key to it.value })
        }
    }
}
