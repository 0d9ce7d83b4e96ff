/*
 * Reports the viewing of a news item, sending its id and title with content type news and no URL.
 */
package app.analytics

import com.solbevia.zenvator.model.News

data class NewsViewEvent(
  var item: News
) : AnalyticsEvent {
  override val name: String = "news_view"
  override val url: String?
    get() = null

  override val parameters: Map<String, String> = mapOf(
    "item_id" to item.id.toString(),
    "item_name" to item.title,
    "content_type" to "news"
  )
}
