/*
 * Renders a row of social media account banners inside a horizontal LinearLayout and forwards taps
 * to HomeListener. Each bind first clears the container, then builds one BannerView per account
 * with rounded corners, a black placeholder of the image's intrinsic size, and the account stored
 * in its tag. Layout depends on the Alignment given: either equal-weight banners spread across the
 * width, or fixed-width banners with evenly computed gaps.
 */
package app.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.SocialMediaAccount
import com.solbevia.zenvator.view.Corner
import com.solbevia.zenvator.view.home.BannerView
import app.context.util.dpToPx
import app.theme.loadImage
import app.context.util.screenWidthPixels

internal class SocialMediaViewHolder(
        val container: LinearLayout,
        private val listener: HomeListener
) : BaseViewHolder(container), View.OnClickListener {
    /**
     * Value in dp, converted to pixels for each banner.
     */
    private val cornerRadius = 4f

    sealed class Alignment {
        data class AlignToTheEdge(val margin: Int) : Alignment()
        data class AlignCenter(val width: Int) : Alignment()
    }

    internal fun bindAccounts(accounts: HomeItem.SocialMediaAccounts, alignment: Alignment) {
        // The holder is reused, so old banners must go. Without this, a rebind would append to the
        // previous ones.
        container.removeAllViews()
        accounts.data.forEach { account ->
            account.bannerImage?.let {
                with(it) {
                    // Must run before bannerImage.size is read below, since the placeholder bitmap
                    // is sized from it.
                    loadIntrinsicSize(container.context)
                }
            }
            BannerView(container.context).apply {
                cornerRadius = container.context.dpToPx(this@SocialMediaViewHolder.cornerRadius)
                roundCorners = arrayOf(Corner.TOP_LEFT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT, Corner.TOP_RIGHT)
                // The tag is the only link from the clicked view back to its account in onClick.
                backgroundView.tag = account
                backgroundView.setOnClickListener(this@SocialMediaViewHolder)
                imageView.apply {
                    adjustViewBounds = true
                    // Black placeholder with the banner's size, shown until the image is loaded
                    account.bannerImage?.size?.apply {
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        Canvas(bitmap).apply {
                            val paint = Paint().apply {
                                color = Color.BLACK
                            }
                            drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
                        }
                        setImageBitmap(bitmap)
                    }
                    loadImage(account.bannerImage)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }.also { bannerView ->
                when (alignment) {
                    is Alignment.AlignToTheEdge -> {
                        // A width of 0 with weight 1 gives every banner an equal share of the
                        // row's width.
                        LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // indexOf returns the first equal element, so only the leading banner
                            // skips the gap.
                            if (accounts.data.indexOf(account) != 0) {
                                marginStart = container.context.dpToPx(alignment.margin.toFloat()).toInt()
                            }
                            weight = 1f
                        }.apply {
                            container.addView(bannerView, this)
                        }
                    }
                    is Alignment.AlignCenter -> {
                        val bannerMaxWidth = container.dpToPx(alignment.width.toFloat()).toInt()
                        // The free width is split into size + 1 equal gaps using integer division.
                        // For example, a 1080 px screen, 300 px banners and 3 accounts give (1080
                        // - 900) / 4 = 45. If the banners are wider than the screen, the result is
                        // negative.
                        val edgeMargin = (container.context.screenWidthPixels() - (bannerMaxWidth * accounts.data.size)) / (accounts.data.size + 1)
                        LinearLayout.LayoutParams(
                                bannerMaxWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The first banner takes gaps on both sides and every later banner
                            // takes only an end gap, which yields exactly size + 1 gaps.
                            if (accounts.data.indexOf(account) == 0) {
                                marginStart = edgeMargin
                                marginEnd = edgeMargin
                            } else {
                                marginEnd = edgeMargin
                            }
                        }.apply { container.addView(bannerView, this) }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Taps on views without an account tag are ignored.
        val account = v?.tag as? SocialMediaAccount ?: return
        listener.onSocialMediaAccountClicked(account)
    }
}
