package app.artist.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.dpToPx
import app.lineup.MusicVideo
import app.ui.zenvator.GridPaddingDecoration
import com.galtatro.R

/**
 * Holds the horizontal video carousel and is the click listener that VideosAdapter sets on each
 * card. A tap reaches onVideoClick only when the tapped view's tag is a MusicVideo.
 */
class VideosViewHolder(view: View, val listener: ArtistDetailListener) :
    DetailViewHolder(view), View.OnClickListener {

    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    var recyclerView: RecyclerView =
        view.findViewById<RecyclerView>(R.id.artist_detail_video_carousel_recycler_view)
            .apply {
                // The padding decoration is added once, at construction, so padding does not build
                // up when the holder is bound again.
                addItemDecoration(
                    GridPaddingDecoration(
                        itemView.context.dpToPx(8f).toInt(),
                        itemView.context.dpToPx(15f).toInt(),
                        1
                    )
                )
            }

    override fun onClick(v: View?) {
        // If the view has no tag, or its tag is not a MusicVideo, the tap is ignored.
        val video = v?.tag as? MusicVideo ?: return
        listener.onVideoClick(video)
    }
}
