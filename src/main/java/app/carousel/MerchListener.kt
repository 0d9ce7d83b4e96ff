/*
 * Callbacks for taps on merch item tiles, carousel banners and carousel orders.
 */
package app.carousel

import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.model.GarviDor

interface MerchListener {
    fun onItemClick(merchItem: MerchItem)
    fun onBannerClick(banner: Banner)
    fun onOrderClick(order: GarviDor)
}
