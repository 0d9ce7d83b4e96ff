/*
 * Reports the opening of a social banner link; the label forms the item id, so label X gives
 * social_banner_X, and a null URL becomes an empty string.
 */
package app.analytics

import com.solbevia.zenvator.model.SocialMediaAccount

data class SocialBannerUrlOpenEvent(
  var banner: SocialMediaAccount
) : AnalyticsEvent {
  override val name: String = "sns_url_open"

  override val parameters: Map<String, String> = mapOf(
    "item_id" to "social_banner_${banner.label}",
    "item_name" to banner.label,
    "content_type" to "social_banner"
  )

  override val url: String = banner.url.orEmpty()
}
