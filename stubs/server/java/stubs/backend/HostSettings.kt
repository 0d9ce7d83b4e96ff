/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: what the tests
 * and the run host (stubs/run/RunApplication, -Dstubs.appVersion, -Dstubs.festivalStart) set in the server's state
 * before the app asks: the app version the server requires (v1/apps/{name}), and the festival's days, moved as a whole
 * so that its sets can lie ahead (timetable reminders are set only for sets still to come).
 */
package stubs.backend

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Makes [version] the version v1/apps/[name] answers: the version the app must have at least. */
fun FestivalState.setAppVersion(name: String, version: String) {
    val apps = table("apps")
    val index = apps.indexOfFirst { it.str("name") == name }
    if (index < 0) throw IllegalArgumentException("No app $name")
    apps[index] = JsonObject(apps[index] + mapOf("version" to JsonPrimitive(version), "_updated_at" to JsonPrimitive(OffsetDateTime.now().format(ISO_OFFSET_DATE_TIME))))
}

/** Moves the festival dates and their sets by whole days, so that the first day is [day]; the times of day stay. */
fun FestivalState.moveFestivalTo(day: LocalDate) {
    val first = table("festival_dates").minOf { OffsetDateTime.parse(it.str("start_at")) }
    val days = ChronoUnit.DAYS.between(first.toLocalDate(), day)
    for (name in listOf("festival_dates", "timetables")) {
        table(name).replaceAll { record ->
            JsonObject(record + listOf("start_at", "finish_at").mapNotNull { key ->
                record.str(key)?.let { key to JsonPrimitive(OffsetDateTime.parse(it).plusDays(days).format(ISO_OFFSET_DATE_TIME)) }
            })
        }
    }
}
