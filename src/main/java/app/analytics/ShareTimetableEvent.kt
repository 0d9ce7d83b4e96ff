/*
 * A single shared event for sharing the timetable, with fixed parameters that mark the content as
 * an image and no URL.
 */
package app.analytics

object ShareTimetableEvent : AnalyticsEvent {
  override val name: String
    get() = "share"
  override val url: String?
    get() = null

  override val parameters: Map<String, String> = mapOf(
    "item_id" to "my_timetable",
    "item_name" to "my_timetable",
    "content_type" to "image"
  )
}
