/*
 * Reports the viewing of a merch item; the parameters are built once at construction, so
 * reassigning item later leaves them unchanged.
 */
package app.analytics

import com.solbevia.zenvator.model.MerchItem

data class MerchViewEvent(
  var item: MerchItem
) : AnalyticsEvent {
  override val name: String = "merch_view"
  override val url: String?
    get() = null

  override val parameters: Map<String, String> = mapOf(
    "item_id" to item.id.toString(),
    "item_name" to item.primaryTitle.orEmpty(),
    "content_type" to "merch"
  )
}
