/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: what the app's
 * content pollers read: home, news, information, helps, media, notices, congestion, notifications
 * (app/api/HomeApi.kt, NewsApi.kt, InformationApi.kt, HelpApi.kt, MediaApi.kt, NoticeApi.kt, CongestionApi.kt,
 * NotificationApi.kt).
 */
package stubs.backend

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

fun Router.contentRoutes() {
    get("v1/apps/android/home") { home() }

    // NewsData and SpecialNewsData are read as concrete classes here: no "type"
    get("v1/news") { envelope(JsonArray(published("news").map { resource(null, it) })) }
    get("v1/news/special") { envelope(resource(null, special("special") ?: throw ApiError(404, "No special news"))) }
    get("v1/news/flash") { envelope(resource(null, special("flash") ?: throw ApiError(404, "No flash news"))) }
    get("v1/news/{id}") {
        envelope(resource(null, published("news").firstOrNull { it.id == intParam("id") } ?: throw ApiError(404, "No news ${param("id")}")))
    }

    get("v1/information") { categorised("information", "information", "information_categories", "information_category") }
    get("v1/helps") { categorised("helps", "help", "help_categories", "help_category") }
    get("v1/helps/{name}") {
        val help = state.table("helps").firstOrNull { it.str("name") == param("name") } ?: throw ApiError(404, "No help ${param("name")}")
        val category = state.find("help_categories", help.int("_category")!!)
        envelope(resource("help", help, mapOf("category" to rel(help, "category", "help_category"))), listOf(resource("help_category", category)),
            meta(listOf(help, category)))
    }

    get("v1/media") {
        val media = state.table("media").byPriority()
        envelope(JsonArray(media.map { resource(null, it) }), meta = meta(media))
    }
    get("v1/notices") {
        val notices = state.table("notices").byPriority()
        envelope(JsonArray(notices.map { resource("notice", it) }), meta = meta(notices))
    }
    // congestion ("alvato" in the app's names) of stages and spots
    get("v1/alvato") {
        val congestion = state.table("congestion").byPriority()
        envelope(JsonArray(congestion.map {
            resource("congestion", it, mapOf("stages" to rel(it, "stages", "stage"), "spots" to rel(it, "spots", "spot")))
        }), meta = meta(congestion))
    }

    // everyone's notifications, and the caller's own when signed up
    get("v1/notifications") { notifications { it.int("_user") == null || it.int("_user") == user?.id } }
    get("v1/users/{id}/notifications", Access.USER) {
        if (intParam("id") != me.id) throw ApiError(403, "Not your notifications")
        notifications { it.int("_user") == me.id }
    }
}

/** Records of [table] already published (published_at not in the future), newest first. */
fun Call.published(table: String): List<JsonObject> {
    val now = Instant.now().epochSecond
    return state.table(table).filter { seconds(it.str("published_at")!!) <= now }.sortedByDescending { seconds(it.str("published_at")!!) }
}

/** The latest special news of this kind ("special" or "flash"). */
private fun Call.special(kind: String): JsonObject? =
    state.table("special_news").filter { it.str("_kind") == kind }.maxByOrNull { seconds(it.str("updated_at")!!) }

/** A list of items with their categories included (information, helps). */
private fun Call.categorised(table: String, type: String, categoryTable: String, categoryType: String): JsonElement {
    val items = state.table(table).byPriority()
    val categories = state.table(categoryTable).filter { category -> items.any { it.int("_category") == category.id } }.byPriority()
    return envelope(JsonArray(items.map { resource(type, it, mapOf("category" to rel(it, "category", categoryType))) }),
        categories.map { resource(categoryType, it) }, meta(items + categories))
}

private fun Call.notifications(visible: (JsonObject) -> Boolean): JsonElement {
    val notifications = published("notifications").filter(visible)
    return envelope(JsonArray(notifications.map { resource(null, it) }), meta = meta(notifications))
}

/** The home feed: its sections by priority, each with the records it shows, those records included once each. */
private fun Call.home(): JsonElement {
    val items = state.table("home_items").byPriority()
    val records = items.associate { it.id to homeRecords(it.str("item_type")!!) }
    val included = records.values.flatten().distinctBy { (type, record) -> type to record.id }
    val data = items.map { item -> resource("home_item", item, mapOf("records" to link(records.getValue(item.id).map { (type, record) -> ref(type, record.id) }))) }
    return envelope(JsonArray(data), included.map { (type, record) -> resource(type, record, drop = if (type == "merch") MERCH_DETAIL_KEYS else emptySet()) },
        meta(items + included.map { it.second }))
}

/** The (type, record) pairs a home section shows, by its item_type. */
private fun Call.homeRecords(itemType: String): List<Pair<String, JsonObject>> {
    fun all(table: String, type: String) = state.table(table).byPriority().map { type to it }
    return when (itemType) {
        "menus" -> all("menus", "menu")
        "headlines" -> all("headlines", "headline")
        "news_items" -> listOfNotNull(special("special")?.let { "special_news" to it }) + published("news").take(3).map { "news" to it }
        "merch_items" -> all("merches", "merch").take(4)
        "media_items" -> all("media", "media")
        "banners" -> all("banners", "banner").filter { it.second.str("group") == "home" }
        "social_media_accounts" -> all("social_media_accounts", "social_media_account")
        "sponsors" -> all("sponsors", "sponsor")
        else -> emptyList()
    }
}
