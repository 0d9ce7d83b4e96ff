/*
 * Shows a grid of headline cards, one per entry in the Headlines data, and reports taps to a
 * HomeListener. Each card's size is set in code: the screen width, less a fixed margin, is split
 * evenly across the columns, and the height follows a fixed aspect ratio. onCreateViewHolder
 * attaches the adapter as the click listener on each card's background. onBindViewHolder stores
 * the row position in that view's tag, and onClick reads the tag back to find the headline.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.context.util.dpToPx
import app.context.util.setTextOrHide
import com.galtatro.R
import com.squareup.picasso.Picasso
import com.solbevia.zenvator.model.HomeItem

open class HeadlineAdapter internal constructor(
        private val headlines: HomeItem.Headlines,
        private val listener: HomeListener,
        private val columns: Int
) : RecyclerView.Adapter<HeadlineAdapter.HeadlineViewHolder>(), View.OnClickListener {
    /**
     * A ratio of about 2.79, so the height is the width divided by it.
     */
    private val aspectRatio : Float =
        6.7f / 2.4f  // w / h

    override fun getItemCount(): Int {
        return headlines.data.size
    }

    override fun onBindViewHolder(holder: HeadlineViewHolder, position: Int) {
        val context = holder.container.context
        val data = headlines.data[position]
        holder.background.tag = position
        // For example, on a 1080 px screen where the 31 dp margin comes to 93 px, two columns give
        // (1080 − 93) / 2 = 493 px wide, and 493 / 2.79 gives about 176 px high.
        val width =  (context.resources.displayMetrics.widthPixels - context.dpToPx(31f).toInt()).toInt() / columns
        val height = (width / aspectRatio).toInt()
        val image = data.image
        if (image != null) {
            holder.image.setImage(image, scaleType = ImageView.ScaleType.FIT_CENTER)
        } else {
            // Cancels any pending Picasso load for this recycled view, so an earlier row's image
            // cannot arrive after the view has been cleared.
            Picasso.get().cancelRequest(holder.image)
            holder.image.setImageDrawable(null)
        }

        holder.container.layoutParams = ViewGroup.LayoutParams(width, height)

        with (holder) {
            title.setTextOrHide(data.title)
            subtitle.setTextOrHide(data.subtitle)

            // The gradient shadow is only needed under text, so it is hidden when both the title
            // and the subtitle are null or empty.
            if (data.title.isNullOrEmpty() && data.subtitle.isNullOrEmpty()) {
                gradShadow.hide()
            } else {
                gradShadow.show()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadlineViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_headline_item, parent, false)
        val viewHolder = HeadlineViewHolder(view)
        viewHolder.background.setOnClickListener(this)
        return viewHolder
    }

    override fun onClick(view: View?) {
        // A view without an Int tag is ignored, so clicks only count after a bind has stored the
        // position.
        val position = view?.tag as? Int ?: return
        val headline = headlines.data[position]
        listener.onHeadlineClicked(headline)
    }

    class HeadlineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View =
                view.findViewById(R.id.home_headline_item_container)
        val background: View =
                view.findViewById(R.id.home_headline_item_background)
        val image : ImageView =
                view.findViewById(R.id.home_headline_item_image)
        val gradShadow: ImageView =
                view.findViewById(R.id.home_headline_item_grad_shadow)
        val title: TextView =
                view.findViewById(R.id.home_headline_item_title)
        val subtitle: TextView =
                view.findViewById(R.id.home_headline_item_subtitle)
    }
}
