/*
 * Reports the opening of a special news link, carrying its id, title and URL with content type
 * special_news.
 */
package app.analytics

import com.solbevia.zenvator.model.SpecialNews

data class SpecialNewsUrlOpenEvent(
  var news: SpecialNews
) : AnalyticsEvent {
  override val name: String = "special_news_url_open"

  override val parameters: Map<String, String> = mapOf(
    "item_id" to news.id.toString(),
    "item_name" to news.title,
    "content_type" to "special_news"
  )

  override val url: String? = news.url
}
