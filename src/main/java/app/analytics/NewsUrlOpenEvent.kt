/*
 * Reports the opening of a news item's link, carrying its id and title as parameters and the news
 * URL itself.
 */
package app.analytics

import com.solbevia.zenvator.model.News

data class NewsUrlOpenEvent(
  var news: News
) : AnalyticsEvent {
  override val name: String = "news_url_open"

  override val parameters: Map<String, String> = mapOf(
    "item_id" to news.id.toString(),
    "item_name" to news.title,
    "content_type" to "news"
  )

  override val url: String? = news.url
}
