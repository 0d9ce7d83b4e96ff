/*
 * Declares the callbacks that home screen views use to report user actions such as dismiss, back,
 * refresh, reload, settings, menu clicks and taps on the different kinds of content.
 * SocialMediaViewHolder and SponsorViewHolder call it with the model object stored in the tapped
 * banner's tag.
 */
package app.home

import android.view.MenuItem
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.Headline
import com.solbevia.zenvator.model.HomeMenuItem
import com.solbevia.zenvator.model.Media
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.model.News
import com.solbevia.zenvator.model.SocialMediaAccount
import com.solbevia.zenvator.model.SpecialNews
import com.solbevia.zenvator.model.Sponsor

interface HomeListener {
    fun onDismiss()
    fun onBackPressed()
    /**
     * The Boolean result follows the Android menu convention of reporting whether the item was
     * handled.
     */
    fun onMenuItemClick(item: MenuItem): Boolean
    fun onRefresh()
    fun onReload()
    fun onOpenSettings()
    fun onMediaClicked(media: Media)
    fun onHomeMenuClicked(item: HomeMenuItem)
    fun onBannerClicked(banner: Banner)
    fun onSponsorClicked(sponsor: Sponsor)
    /**
     * Called from SocialMediaViewHolder.onClick with the account taken from the tapped banner's
     * tag.
     */
    fun onSocialMediaAccountClicked(account: SocialMediaAccount)
    fun onSpecialNewsClicked(specialNews: SpecialNews)
    fun onNewsClicked(news: News)
    fun onHeadlineClicked(headline: Headline)
    fun onMerchItemClicked(merchItem: MerchItem)
    fun onShowAll()
}
