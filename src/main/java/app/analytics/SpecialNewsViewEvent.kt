/*
 * Reports the viewing of a special news item; the parameters are built once from item, so a later
 * reassignment does not refresh them.
 */
package app.analytics

import com.solbevia.zenvator.model.SpecialNews

data class SpecialNewsViewEvent(
  var item: SpecialNews
) : AnalyticsEvent {
  override val name: String = "special_news_view"
  override val url: String?
    get() = null

  override val parameters: Map<String, String> = mapOf(
    "item_id" to item.id.toString(),
    "item_name" to item.title,
    "content_type" to "special_news"
  )
}
