/*
 * Shows one DetailItem.Videos list as video cards. Each card's background view holds its
 * MusicVideo as a tag. The VideosViewHolder it is given acts as the click listener and reads that
 * tag back.
 */
package app.artist.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImage
import app.util.inflateBinding as inflateWithStore
import app.context.util.drawableByName
import app.context.util.setTextOrHide
import app.databinding.ArtistAbstractBinding
import app.context.util.store
import com.galtatro.R

open class VideosAdapter(val items: DetailItem.Videos, val listener: VideosViewHolder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.artist_detail_video_item_title)
        val background: View = view.findViewById(R.id.artist_detail_video_item_background)
        val imageView: ImageView = view.findViewById(R.id.artist_detail_video_item_image)

    }

    override fun getItemCount(): Int {
        return items.videos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds VideoViewHolder, so this cast always works.
        val vh = holder as VideoViewHolder
        val context = vh.imageView.context ?: return

        vh.titleText.setTextOrHide(
            items.videos[position].title
        )

        // The tag is how VideosViewHolder.onClick finds out which video was tapped, so it must be
        // set before the click listener.
        vh.background.tag = items.videos[position]
        vh.background.setOnClickListener(listener)


        // While the thumbnail loads, or if there is none, the "no_image" drawable is shown.
        vh.imageView.setImage(
            items.videos[position].thumbnail,
            placeholder = context.drawableByName(
                "no_image"
            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = parent.inflateWithStore<ArtistAbstractBinding>(
            R.layout.artist_detail_video_item
        ).apply {
            // The colors come from the store state found through the parent's context.
            // executePendingBindings applies them at once, before the view is returned.
            setColors(parent.context.store?.state?.colors)
            executePendingBindings()
        }.root

        return VideoViewHolder(view)
    }
}
