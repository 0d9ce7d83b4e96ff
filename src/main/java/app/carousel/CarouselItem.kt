/*
 * Sealed type holding each carousel entry as either a GarviDor order or a Banner.
 */
package app.carousel

import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.GarviDor

sealed class CarouselItem {
    data class Order(
            val order: GarviDor
    ) : CarouselItem()
    data class BannerItem(
            val banner: Banner
    ) : CarouselItem()
}
