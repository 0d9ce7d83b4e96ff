package app.analytics

/**
 * Implemented per tracked action; parameters use item_id, item_name and content_type keys.
 */
interface AnalyticsEvent {
    /** Name of event. */
    val name: String
    /** Map of additional parameters. */
    val parameters: Map<String, String>
    /** URL. */
    val url: String?
}
