/*
 * Builds a grid of sponsor banners: one horizontal LinearLayout per row, each holding up to column
 * banners, all added to an inner container found in the item layout. Every banner gets the same
 * size, computed from the available width, the gaps and the first sponsor's image aspect ratio.
 * Taps are routed through the view tag to HomeListener.onSponsorClicked.
 */
package app.home

import android.util.SizeF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.galtatro.R
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.Sponsor
import com.solbevia.zenvator.view.Corner
import com.solbevia.zenvator.view.home.BannerView
import app.helpers.getAspectRatio
import app.theme.loadImage
import app.context.util.dpToPx
import kotlin.math.ceil
import kotlin.math.min

internal class SponsorViewHolder(
        val container: LinearLayout,
        private val listener: HomeListener
) : BaseViewHolder(container), View.OnClickListener {
    /**
     * Both values are in dp. padding is the horizontal inset subtracted from each side of
     * maxWidth.
     */
    private val cornerRadius = 4f
    private val padding = 15f

    private val sponsorsContainer: LinearLayout = container.findViewById(R.id.home_sponsor_banners_container)

    /**
     * maxWidth and margin are treated as dp, because the resulting size goes through dpToPx.
     */
    internal fun bindSponsors(sponsors: HomeItem.Sponsors, column: Int, maxWidth: Int, margin: Int) {
        val context = container.context
        // Clears earlier rows on rebind. With an empty list, nothing is added after this.
        sponsorsContainer.removeAllViews()

        // Only the first sponsor's image decides the aspect ratio for every banner.
        sponsors.data.firstOrNull()?.let {
            val dimension = it.bannerImage.apply {
                loadIntrinsicSize(container.context)
            }.size
            val aspectRatio = dimension.getAspectRatio()
            // For example, with maxWidth 360, column 2 and margin 10: (360 - 30 - 10) / 2 = 160 dp
            // per banner.
            val bannerMaxWidth = (maxWidth - (padding * 2) - ((column - 1) * margin)) / column
            // The height is the width divided by the ratio from getAspectRatio. A ratio of 2 turns
            // 160 into 80.
            val size = SizeF(bannerMaxWidth, bannerMaxWidth / aspectRatio)
            (0 until ceil(sponsors.data.size / column.toFloat()).toInt()).forEach { row ->
                val start = row * column
                // The last row can be short. With 5 sponsors and column 2 there are 3 rows, and
                // row 2 covers only index 4 because end = min(6, 5) = 5.
                val end = min(start + column, sponsors.data.size)
                LinearLayout(container.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                }.also { bannerContainer ->
                    bannerContainer.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Vertical gaps go only between rows, never above the first.
                        if (row != 0) {
                            topMargin = context.dpToPx(margin.toFloat()).toInt()
                        }
                    }
                    (start until end).forEach { index ->
                        val i = index % column
                        sponsors.data[index].let { sponsor ->
                            BannerView(container.context).apply {
                                cornerRadius = container.context.dpToPx(this@SponsorViewHolder.cornerRadius)
                                roundCorners = arrayOf(Corner.TOP_LEFT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT, Corner.TOP_RIGHT)
                                backgroundView.tag = sponsor
                                backgroundView.setOnClickListener(this@SponsorViewHolder)
                                imageView.apply {
                                    adjustViewBounds = true
                                    loadImage(sponsor.bannerImage)
                                    scaleType = ImageView.ScaleType.CENTER_CROP
                                }
                            }.also { bannerView ->
                                val width = context.dpToPx(size.width).toInt()
                                val height = context.dpToPx(size.height).toInt()
                                LinearLayout.LayoutParams(
                                        width,
                                        height
                                ).apply {
                                    gravity = Gravity.CENTER
                                    // Horizontal gaps go only between banners, not before the
                                    // first in each row.
                                    if (i != 0) {
                                        marginStart = context.dpToPx(margin.toFloat()).toInt()
                                    }
                                }.apply {
                                    bannerView.layoutParams = this
                                    bannerContainer.addView(bannerView)
                                }
                            }
                        }
                    }
                    // Each row is attached only after all of its banners have been added.
                    sponsorsContainer.addView(bannerContainer)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Taps on views without a sponsor tag are ignored.
        val sponsor = v?.tag as? Sponsor ?: return
        listener.onSponsorClicked(sponsor)
    }
}
