/*
 * Sizes the banner section's container to fit a grid of banners before layout. On each bindBanners
 * call it attaches a fresh GridLayoutManager, spacing decoration and BannerAdapter to the inner
 * RecyclerView. The height estimate uses the same cell width and 335:120 fallback ratio as
 * BannerAdapter, so the container and its cells agree. calculateItemWidth in the companion is
 * shared with BannerAdapter.
 */
package app.home

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.dpToPx
import app.ui.zenvator.GridPaddingDecoration
import com.galtatro.R
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.HomeItem

internal
class BannersSectionViewHolder(
    val view: View,
    private val listener: HomeListener
) : BaseViewHolder(view) , View.OnClickListener {

    private val bannersContainer: LinearLayout = view.findViewById(R.id.home_banners_container)
    private val spacing = 10f
    var bannersRecyclerView: RecyclerView

    fun bindBanners(banners: HomeItem.Banners, spanCount: Int) {
        val layoutParams = bannersContainer.layoutParams
        val items = banners.data
        val context = view.context
        // One row more than full rows: 3 items at span 2 give 2 rows, and 4 items give 3, where
        // the last row holds no items and adds height 0.
        val rowCount = items.size / spanCount + 1
        val itemWidth = calculateItemWidth(context, spanCount)
        var height = 0
        for (row in 0 until rowCount) {
            // a row is as tall as its tallest scaled banner
            var rowHeight = 0
            for (column in 0 until spanCount) {
                val item = items.getOrNull(row * spanCount + column)
                val size = item?.image?.size
                if (size != null) {
                    // Scales the image height to the cell width in integer math, for example a
                    // 600x300 image in a 480px cell gives 240.
                    rowHeight = Math.max(rowHeight, size.height * itemWidth / size.width)
                } else if (item != null) {
                    // size not known yet, so use the adapter's 335:120 cell
                    rowHeight = Math.max(rowHeight, 120 * itemWidth / 335)
                }
            }
            height += rowHeight
            // Spacing goes only between rows, and only for rows with content, so the trailing
            // empty row adds nothing.
            if (row != 0 && rowHeight > 0) {
                height += context.dpToPx(spacing).toInt() // for padding
            }
        }
        // The fixed 50dp is added on top of the summed row heights and spacing.
        layoutParams.height = height + context.dpToPx(50f).toInt()
        bannersRecyclerView.apply {
            layoutManager = GridLayoutManager(view.context, spanCount)
            // Each bind adds one decoration, so removing the previous one keeps the spacing from
            // stacking on rebind.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            val itemDecoration = GridPaddingDecoration(view.context.dpToPx(spacing).toInt(), spanCount, 0)
            addItemDecoration(itemDecoration)
            adapter = BannerAdapter(banners.data, spanCount, listener)
        }
    }

    override fun onClick(v: View?) {
        val banner = v?.tag as? Banner ?: return
        listener.onBannerClicked(banner)
    }

    companion object {

        /**
         * Screen width minus 30dp of margin and one 10dp gap between each pair of columns, split
         * evenly, for example (1080 - 90 - 30) / 2 = 480 when 30dp is 90px and 10dp is 30px.
         */
        fun calculateItemWidth(context: Context, spanCount: Int): Int {
            return (context.resources.displayMetrics.widthPixels
                    - context.dpToPx(30f).toInt()
                    - context.dpToPx(10f).toInt() * (spanCount - 1)) / spanCount
        }
    }

    init {
        bannersRecyclerView = view.findViewById(R.id.home_banners_recycler_view)
    }
}
