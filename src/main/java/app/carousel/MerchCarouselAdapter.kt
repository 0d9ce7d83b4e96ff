/*
 * Renders a list of CarouselItem entries as order cards or banner cards, each set to a fixed width
 * given in dp, and forwards taps to a MerchListener. getItemViewType maps each entry to a
 * CarouselItemType code, onCreateViewHolder turns that code back into an inflated layout and its
 * matching holder, and onBindViewHolder hands the entry's payload to that holder. Each holder
 * stores the bound object in a clickable view's tag and reads it back in onClick, so a tap reports
 * the item most recently bound to that view. Theme colors are read from the context's store once
 * per holder, when it is created.
 */
package app.carousel

import app.analytics.setImage
import app.analytics.setImageOrNull
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.GarviDor
import app.databinding.CardContentBinding
import app.databinding.ImageCardBinding
import app.context.util.store
import app.context.util.dpToPx
import app.context.util.colorByName
import app.context.util.stringByName
import app.context.util.setTextOrHide

class MerchCarouselAdapter(
        private val items: List<CarouselItem>,
        private val listener: MerchListener,
        private val widthDp: Float
) : RecyclerView.Adapter<MerchCarouselAdapter.CarouselViewHolder>() {
    /**
     * Codes shared by getItemViewType and onCreateViewHolder, which must agree: a BannerItem
     * yields 1, and fromViewType maps 1 back to BANNER.
     */
    enum class CarouselItemType(val viewType: Int) {
        ITEM(0),
        BANNER(1);

        companion object {
            // Throws NoSuchElementException for an unknown view type.
            fun fromViewType(viewType: Int): CarouselItemType =
                    values().first { it.viewType == viewType }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // The store can be null, and then the bindings receive null colors; colors are set only
        // here, so a holder keeps the colors it was created with.
        val store = parent.context.store
        return when (CarouselItemType.fromViewType(viewType)) {
            CarouselItemType.ITEM -> CarouselViewHolder.OrderViewHolder(
                    parent.inflateBinding<CardContentBinding>(
                            R.layout.merch_order_carousel_item
                    ).apply {
                        colors = store?.state?.colors
                        // Applies the colors to the views immediately instead of on the next
                        // frame, before the root goes to the holder.
                        executePendingBindings()
                    }.root,
                    listener,
                    widthDp
            )
            CarouselItemType.BANNER -> CarouselViewHolder.BannerViewHolder(
                    parent.inflateBinding<ImageCardBinding>(
                            R.layout.merch_order_carousel_banner
                    ).apply {
                        setColors(store?.state?.colors)
                        executePendingBindings()
                    }.root,
                    listener,
                    widthDp
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CarouselItem.Order -> CarouselItemType.ITEM.viewType
            is CarouselItem.BannerItem -> CarouselItemType.BANNER.viewType
        }
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // getItemViewType pairs Order with ITEM and BannerItem with BANNER, so the types match
        // here; any other pairing is skipped without binding and without throwing.
        items[position].let { item ->
            if (holder is CarouselViewHolder.OrderViewHolder) {
                if (item is CarouselItem.Order) {
                    holder.bind(item.order)
                }
            } else if (holder is CarouselViewHolder.BannerViewHolder) {
                if (item is CarouselItem.BannerItem) {
                    holder.bind(item.banner)
                }
            }
        }
    }

    sealed class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Card for one order: bind fills the thumbnail, title and subtitle and sets the card
         * width, and onClick reports the order held in the background view's tag.
         */
        class OrderViewHolder(
                private val root: View,
                private val listener: MerchListener,
                private val widthDp: Float
        ) : CarouselViewHolder(root), View.OnClickListener {
            private val container = root.findViewById<View>(R.id.merch_order_carousel_item_container)
            private val background = root.findViewById<View>(R.id.merch_order_carousel_item_background)
            private val thumbnail = root.findViewById<ImageView>(R.id.merch_order_carousel_item_thumbnail)
            private val titleView = root.findViewById<TextView>(R.id.merch_order_carousel_item_title)
            private val subtitleView = root.findViewById<TextView>(R.id.merch_order_carousel_item_subtitle)

            fun bind(order: GarviDor) {
                val context = root.context
                // Tag and listener are reset on each bind, so a recycled card reports its current
                // order.
                background.tag = order
                background.setOnClickListener(this)
                // The thumbnail comes from the first order item's orderable; an order with no
                // items passes null.
                thumbnail.setImage(order.items.firstOrNull()?.orderable?.thumbnail)
                titleView.setTextOrHide(order.title)
                // With a pickup date, the subtitle is the localized label, then " : ", then the
                // date's fullTitle; without one, it shows the localized order status.
                val pickupDate = order.pickupDate
                if (pickupDate != null) {
                    subtitleView.setTextOrHide(
                            context.stringByName("merch_order_pickup_date") + " : " + pickupDate.fullTitle)
                } else {
                    subtitleView.setTextOrHide(
                            order.status.getLocalizedName(context))
                }
                // The width is widthDp converted to pixels and truncated to Int; the height wraps
                // content, unlike the banner card, which fills its parent.
                container.layoutParams = ViewGroup.LayoutParams(
                        context.dpToPx(widthDp).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            override fun onClick(view: View?) {
                (view?.tag as? GarviDor)?.let { order ->
                    listener.onOrderClick(order)
                }
            }
        }

        /**
         * Card for one banner: its text and background colors are looked up from the banner's
         * colorName, with fixed fallbacks when colorName is null.
         */
        class BannerViewHolder(
                private val root: View,
                private val listener: MerchListener,
                private val widthDp: Float
        ) : CarouselViewHolder(root), View.OnClickListener {
            private val container = root.findViewById<View>(R.id.merch_order_carousel_banner_container)
            private val selectable = root.findViewById<View>(R.id.merch_order_carousel_banner_selectable)
            private val background = root.findViewById<View>(R.id.merch_order_carousel_banner_background)
            private val backgroundImage = root.findViewById<ImageView>(R.id.merch_order_carousel_banner_background_image)
            private val image = root.findViewById<ImageView>(R.id.merch_order_carousel_banner_image)
            private val titleView = root.findViewById<TextView>(R.id.merch_order_carousel_banner_title)
            private val subtitleView = root.findViewById<TextView>(R.id.merch_order_carousel_banner_subtitle)

            fun bind(banner: Banner) {
                val context = root.context
                selectable.tag = banner
                selectable.setOnClickListener(this)
                titleView.setTextOrHide(banner.title)
                // Color resource names are built from colorName, so "red" gives banner_red_title;
                // a null colorName falls back to white text.
                titleView.setTextColor(
                        banner.colorName?.let { context.colorByName("banner_${it}_title") }
                        ?: Color.WHITE
                )
                subtitleView.setTextOrHide(banner.subtitle)
                subtitleView.setTextColor(
                        banner.colorName?.let { context.colorByName("banner_${it}_subtitle") }
                        ?: Color.WHITE
                )
                // With no colorName, the background color is 0x00000000, which is fully
                // transparent.
                background.setBackgroundColor(
                        banner.colorName?.let { context.colorByName("banner_${it}_background") }
                        ?: 0x00000000
                )
                // The background image is requested with CENTER_CROP scaling and the foreground
                // image with FIT_CENTER.
                backgroundImage.setImageOrNull(banner.backgroundImage, scaleType = ImageView.ScaleType.CENTER_CROP)
                image.setImageOrNull(banner.image, scaleType = ImageView.ScaleType.FIT_CENTER)
                // The banner height matches its parent, while order cards wrap their content.
                container.layoutParams = ViewGroup.LayoutParams(
                        context.dpToPx(widthDp).toInt(),
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            /**
             * Only a Banner tag reaches the listener; a tap on a view with any other tag does
             * nothing.
             */
            override fun onClick(view: View?) {
                (view?.tag as? Banner)?.let { banner ->
                    listener.onBannerClick(banner)
                }
            }
        }
    }
}
