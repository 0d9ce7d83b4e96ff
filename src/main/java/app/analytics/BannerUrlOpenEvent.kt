/*
 * Analytics event for opening a banner; item id and name both read banner_<label>, fixed at
 * construction, so reassigning banner changes neither.
 */
package app.analytics

import com.solbevia.zenvator.model.Banner

data class BannerUrlOpenEvent(var banner: Banner) : AnalyticsEvent {

    override val name: String
        get() = "banner_url_open"

    override val parameters: Map<String, String> = mapOf(
        "item_id" to "banner_${banner.label}",
        "item_name" to "banner_${banner.label}",
        "content_type" to "banner"
    )

    override val url: String? = banner.url

}
