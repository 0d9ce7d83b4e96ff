/*
 * Analytics event for opening a headline link; parameters and url are fixed at construction.
 */
package app.analytics

import com.solbevia.zenvator.model.Headline

data class HeadlineUrlOpenEvent(var headline: Headline) : AnalyticsEvent {

    override val name: String
        get() = "headline_url_open"

    /**
     * item_name falls back to headline_<id> when label is null, e.g. id 7 gives headline_7.
     */
    override val parameters: Map<String, String> = mapOf(
        "item_id" to headline.id.toString(),
        "item_name" to (headline.label ?: "headline_${headline.id}"),
        "content_type" to "headline"
    )

    override val url: String? = headline.url

}
