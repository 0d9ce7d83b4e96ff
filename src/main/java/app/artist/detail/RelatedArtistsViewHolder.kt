/*
 * Holds the horizontal carousel of related artists and forwards its callbacks to
 * ArtistDetailListener. Like callbacks go to onLineupItemClick. Item-click callbacks go to
 * onLineupItemLongClick. A view click goes to onVideoClick only when the view's tag is a
 * MusicVideo.
 */
package app.artist.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.LineupItemClickListener
import app.context.util.dpToPx
import app.lineup.LineupItem
import app.lineup.MusicVideo
import app.ui.zenvator.GridPaddingDecoration
import com.galtatro.R

class RelatedArtistsViewHolder(view: View, val listener: ArtistDetailListener) : DetailViewHolder(view), View.OnClickListener, LineupItemClickListener {

    /**
     * The layout manager is horizontal and not reversed, so the carousel starts at the left edge.
     */
    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    var recyclerView: RecyclerView =
        view.findViewById<RecyclerView>(R.id.artist_detail_related_artists_carousel_recycler_view)
            .apply {
                // The padding decoration is added once, when the holder is built, so binding the
                // holder again does not add more padding.
                addItemDecoration(
                    GridPaddingDecoration(
                        itemView.context.dpToPx(8f).toInt(),
                        itemView.context.dpToPx(15f).toInt(),
                        1
                    )
                )
            }

    override fun onLikeClick(item: LineupItem) {
        listener.onLineupItemClick(item)
    }

    override fun onClick(v: View?) {
        val video = v?.tag as? MusicVideo ?: return
        listener.onVideoClick(video)
    }

    override fun onItemClick(lineupItem: LineupItem) {
        listener.onLineupItemLongClick(lineupItem)
    }
}
