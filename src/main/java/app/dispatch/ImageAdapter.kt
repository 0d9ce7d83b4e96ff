package app.dispatch

import android.graphics.Color
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.context.util.dpToPx
import app.context.util.colorByName
import app.context.util.screenWidthDp
import app.analytics.setImage
import com.solbevia.zenvator.model.Image
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a list of Images as clickable ImageViews. Each one is sized so that a whole number of
 * images fits across the screen width, and each carries its Image in the view tag. A click
 * forwards that Image to the ImageClickListener.
 */
open class ImageAdapter(
        private val images: List<Image>,
        private val listener: ImageClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageViewHolder = holder as ImageViewHolder
        imageViewHolder.imageView.setImage(images[position])
        // The tag lets onClick recover the Image without a position lookup.
        imageViewHolder.imageView.tag = images[position]
        imageViewHolder.imageView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val image = view?.tag as? Image ?: return
        listener.onImageSelected(image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            val background = context.colorByName("spotImageBackground")
            // When the named colour cannot be resolved, the background falls back to transparent.
            setBackgroundColor(background ?: Color.TRANSPARENT)
            isClickable = true
            // The size is computed in dp from the screen width and the image count, then converted
            // to pixels.
            layoutParams = context.screenWidthDp().toFloat()
                    .fitImageSize(0.8f, 320f, images.size)
                    .let { Size(context.dpToPx(it.width).toInt(), context.dpToPx(it.height).toInt()) }
                    .toLayoutParams()
        }
        return ImageViewHolder(image)
    }


    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    companion object {

        /**
         * The receiver is the screen width in dp. For a 411dp screen: 379 left, 379/320 = 1.18,
         * min(1.18, count) truncates to 1 column, so the image is 379 × 303.2. For 800dp with 3
         * images: 768/320 = 2.4, which truncates to 2, so each image is 384 × 307.2. The image
         * count caps the columns, so a single image always takes the full width.
         */
        private fun Float.fitImageSize(
                imageRatio: Float,
                imageSize: Float,
                images: Int): SizeF =
                // width left after 32dp of horizontal padding
                (this - 32f)
                        .let { it / min(max(1f, it / imageSize), images.toFloat()).toInt() }
                        .let { SizeF(it, it * imageRatio) }

        private fun Size.toLayoutParams(): ViewGroup.LayoutParams =
                ViewGroup.LayoutParams(width, height)

    }
}
