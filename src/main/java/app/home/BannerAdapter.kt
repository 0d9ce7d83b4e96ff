/*
 * Binds a list of Banner models into grid cells of rounded BannerViews, sizing each cell from the
 * span count and the image's aspect ratio. One adapter instance is the click listener for every
 * cell. onBindViewHolder stores the adapter position in the view's tag, and onClick reads it back
 * to pass the matching Banner to the HomeListener. Cell width comes from
 * BannersSectionViewHolder.calculateItemWidth, the same formula the section uses to size its
 * container.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImage
import app.context.util.dpToPx
import com.galtatro.R
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.view.Corner
import com.solbevia.zenvator.view.home.BannerView

internal
class BannerAdapter(private val items: ArrayList<Banner>,
                    private val spanCount: Int,
                    private val listener: HomeListener) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>(), View.OnClickListener {

    class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val bannerView: BannerView = view.findViewById(R.id.home_banners_item_banner)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.home_banners_item, parent, false)
        return BannerViewHolder(view).apply {
            // Corner styling is the same for every banner, so it is set once per created holder
            // rather than on each bind.
            bannerView.cornerRadius = parent.context.dpToPx(6f)
            bannerView.roundCorners = arrayOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT)
            bannerView.setOnClickListener(this@BannerAdapter)
            bannerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val context = holder.view.context
        with (holder.bannerView) {
            // onClick relies on this position tag; rebinding overwrites it, so a recycled view
            // always reports its current item.
            tag = position
            val item = items[position]
            item.image?.loadIntrinsicSize(context)
            imageView.setImage(item.image)
            val itemWidth = BannersSectionViewHolder.calculateItemWidth(context, spanCount)
            // without a known image size the banner keeps a 335:120 ratio
            val height = item.image?.size?.let {
                // Integer math, for example itemWidth 500 and a 1000x400 image give a height of
                // 200.
                itemWidth * it.height / it.width
            } ?: itemWidth * 120 / 335
            // These exact pixel params replace the MATCH_PARENT/WRAP_CONTENT params set in
            // onCreateViewHolder.
            layoutParams = FrameLayout.LayoutParams(itemWidth, height)
        }
    }

    override fun onClick(v: View?) {
        // A view without an Int tag is ignored.
        val position = v?.tag as? Int ?: return
        listener.onBannerClicked(items[position])
    }
}
