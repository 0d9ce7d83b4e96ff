/*
 * Reports the opening of a sponsor banner link; the item id is the sponsor id with a prefix, so
 * sponsor 3 gives sponsor_banner_3.
 */
package app.analytics

import com.solbevia.zenvator.model.Sponsor

data class SponsorBannerUrlOpenEvent(
  var sponsor: Sponsor
) : AnalyticsEvent {
  override val name: String = "sponsor_url_open"

  override val parameters: Map<String, String> = mapOf(
    "item_id" to "sponsor_banner_${sponsor.sponsorId}",
    "item_name" to sponsor.label,
    "content_type" to "sponsor_banner"
  )

  override val url: String = sponsor.url
}
