/*
 * Reports the viewing of a spot category, sending its id and name with content type spot_category
 * and no URL.
 */
package app.analytics

import com.solbevia.zenvator.model.SpotCategory

data class SpotCategoryViewEvent(
  var category: SpotCategory
) : AnalyticsEvent {
  override val name: String = "spot_category_view"
  override val url: String?
    get() = null

  override val parameters: Map<String, String> = mapOf(
    "item_id" to category.id.toString(),
    "item_name" to category.name,
    "content_type" to "spot_category"
  )
}
