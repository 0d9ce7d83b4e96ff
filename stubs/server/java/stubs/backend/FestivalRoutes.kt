/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: the timetable with
 * its artists, stages and dates, the venue map's spots, and the merch list and detail (app/api/TimetableApi.kt,
 * SpotApi.kt, MerchApi.kt).
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Merch keys only the detail has (MerchDetailAttributes); the list and home show the rest (MerchAttributes). */
val MERCH_DETAIL_KEYS = setOf("priority", "tertiary_text", "quaternary_text", "supporting_text", "action_label", "footer_image", "images")

fun Router.festivalRoutes() {
    get("v1/timetables") {
        val slots = state.table("timetables").sortedWith(compareBy({ seconds(it.str("start_at")!!) }, { it.id }))
        val artists = state.table("artists").filter { artist -> slots.any { it.int("_artist") == artist.id } }
        val stages = state.table("stages").byPriority()
        val categories = state.table("stage_categories").byPriority()
        val dates = state.table("festival_dates").sortedBy { seconds(it.str("start_at")!!) }
        // TimetableData is read as a concrete class (no "type"); the included list is polymorphic
        val data = slots.map {
            resource(null, it, mapOf("artist" to rel(it, "artist", "artist"), "festival_date" to rel(it, "festival_date", "festival_date"),
                "stage" to rel(it, "stage", "stage")))
        }
        val included = artists.map { resource("artist", it) } + stages.map { resource("stage", it, mapOf("category" to rel(it, "category", "stage_category"))) } +
            categories.map { resource("stage_category", it) } + dates.map { resource("festival_date", it) }
        envelope(JsonArray(data), included, meta(slots + artists + stages + categories + dates))
    }

    get("v1/spots") {
        val spots = state.table("spots").byPriority()
        val categories = state.table("spot_categories").filter { category -> spots.any { it.int("_category") == category.id } }.byPriority()
        val overlays = state.table("ground_overlays").byPriority()
        val areas = state.table("areas").byPriority()
        val map = state.section("map")
        // MapMeta: the map itself, and the overlays and areas as concrete classes (no "type")
        val more = mapOf("map" to envelope(resource("map", map)), "ground_overlays" to envelope(JsonArray(overlays.map { resource(null, it) })),
            "areas" to envelope(JsonArray(areas.map { resource(null, it) })))
        envelope(JsonArray(spots.map { resource("spot", it, spotRelationships(it), drop = setOf("description", "images")) }),
            categories.map { resource("spot_category", it) }, meta(spots + categories + overlays + areas + map, more))
    }
    get("v1/spots/{id}") {
        val spot = state.find("spots", intParam("id"))
        val included = listOf(resource("spot_category", state.find("spot_categories", spot.int("_category")!!))) +
            (if (flag("include_ground_overlay")) spot.ids("_ground_overlay").map { resource("ground_overlay", state.find("ground_overlays", it)) } else emptyList()) +
            (if (flag("include_area")) spot.ids("_area").map { resource("area", state.find("areas", it)) } else emptyList())
        envelope(resource("spot", withHtml(spot, "description"), spotRelationships(spot), drop = setOf("priority")), included)
    }

    get("v1/merches") {
        val merches = state.table("merches").byPriority()
        val banners = state.table("banners").filter { it.str("group") == "merch" }.byPriority()
        // MerchData and the meta's BannerData are concrete classes here (no "type")
        envelope(JsonArray(merches.map { resource(null, it, drop = MERCH_DETAIL_KEYS) }),
            meta = meta(merches + banners, mapOf("banners" to envelope(JsonArray(banners.map { resource(null, it) })))))
    }
    get("v1/merches/{id}") {
        val merch = state.find("merches", intParam("id"))
        val orderables = state.table("merch_orderables").filter { it.int("_merch") == merch.id }.byPriority()
        envelope(resource("merch", withHtml(merch, "supporting_text"), mapOf("orderables" to link(orderables.map { ref("merch_orderable", it.id) }))),
            if (flag("include_orderables")) orderables.map { resource(null, withAvailability(it)) } else null)
    }
}

private fun spotRelationships(spot: JsonObject) =
    mapOf("category" to rel(spot, "category", "spot_category"), "ground_overlay" to rel(spot, "ground_overlay", "ground_overlay"), "area" to rel(spot, "area", "area"))

/** The record with its [key] text as HTML when the request says support_html=true. */
private fun Call.withHtml(record: JsonObject, key: String): JsonObject {
    val text = record.str(key)
    return if (flag("support_html") && text != null) JsonObject(record + (key to JsonPrimitive(html(text)))) else record
}

/** An orderable's availability from its stock: none left, a few (10 or fewer), or plenty. */
private fun withAvailability(orderable: JsonObject): JsonObject {
    val stock = orderable.int("_stock") ?: return orderable
    val availability = when {
        stock <= 0 -> "unavailable"
        stock <= 10 -> "limited"
        else -> "available"
    }
    return JsonObject(orderable + ("availability" to JsonPrimitive(availability)))
}
