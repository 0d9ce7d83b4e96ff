/*
 * Shows a list of Image values as full-width thumbnails whose height follows the image, and
 * reports taps to an ImageListener. Each bound ImageView carries its Image in its tag, and one
 * adapter-wide click handler reads that tag back, so a recycled view reports the image it was last
 * bound to.
 */
package app.carousel

import app.analytics.setImage
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.zenvator.model.Image

class ImageGridAdapter(
        val images: List<Image>,
        val listener: ImageListener
) : RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder>(), View.OnClickListener {
    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val thumbnail = ImageView(parent.context).apply {
            adjustViewBounds = true
            isClickable = true
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ImageViewHolder(thumbnail)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.thumbnail
                .setImage(images[position], ColorDrawable(Color.WHITE))
        // The tag is rewritten on every bind, so a click reports the current image rather than the
        // one first shown in this view.
        holder.thumbnail.tag = images[position]
        holder.thumbnail.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val image = view?.tag
        // A click on a view whose tag is not an Image is ignored.
        if (image is Image) {
            listener.onImageClick(image)
        }
    }

    class ImageViewHolder(
            val thumbnail: ImageView
    ) : RecyclerView.ViewHolder(thumbnail)
}
