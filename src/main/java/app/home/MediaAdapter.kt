/*
 * Shows up to maxCount media thumbnails with titles from a MediaItems group and reports a tapped
 * entry to a HomeListener. Each card's background view carries its position as a tag. The adapter
 * is set as that view's click listener and uses the tag to look the Media up again.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImageOrNull
import com.galtatro.R
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.Media

internal class MediaAdapter(
        val mediaItems: HomeItem.MediaItems,
        val maxCount: Int,
        val listener: HomeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        View.OnClickListener {

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.home_media_item,
                viewGroup, false)
        return MediaViewHolder(view).apply {
            backgroundView.setOnClickListener(this@MediaAdapter)
        }
    }

    /**
     * Caps the row at maxCount: 8 entries with a maxCount of 5 show 5 cards, and 3 entries show 3.
     */
    override fun getItemCount() = minOf(mediaItems.data.size, maxCount)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MediaViewHolder
        // Entries are cast to Media, so the group must hold only Media in the shown range.
        val e = mediaItems.data[position] as Media
        holder.backgroundView.tag = position
        holder.titleView.text = e.title
        holder.imageView.setImageOrNull(e.thumbnail)
    }

    override fun onClick(view: View?) {
        (view?.tag as? Int)?.let {
            listener.onMediaClicked(mediaItems.data[it] as Media)
        }
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: android.widget.ImageView = view.findViewById(R.id.home_media_item_image)
        val titleView: TextView = view.findViewById(R.id.home_media_item_title)
        val backgroundView: View = view.findViewById(R.id.home_media_item_background)
    }
}
