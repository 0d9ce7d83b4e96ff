/*
 * Reports the opening of a merch item's link, sending its id and title (an empty string when the
 * title is null) with no URL attached.
 */
package app.analytics

import com.solbevia.zenvator.model.MerchItemDetail

data class MerchUrlOpenEvent(
  var item: MerchItemDetail
) : AnalyticsEvent {
  override val name: String = "merch_url_open"
  override val url: String?
    get() = null

  override val parameters: Map<String, String> = mapOf(
    "item_id" to item.id.toString(),
    "item_name" to item.primaryTitle.orEmpty(),
    "content_type" to "merch"
  )
}
