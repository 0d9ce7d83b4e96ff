/*
 * Reports the viewing of a spot, using its id and name as the event parameters with content type
 * spot and no URL.
 */
package app.analytics

import com.solbevia.zenvator.model.Spot

data class SpotViewEvent(
  val spot: Spot
) : AnalyticsEvent {
  override val name: String = "spot_view"
  override val url: String?
    get() = null

  override val parameters: Map<String, String> = mapOf(
    "item_id" to spot.id.toString(),
    "item_name" to spot.name,
    "content_type" to "spot"
  )
}
