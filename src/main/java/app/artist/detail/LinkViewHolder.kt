/*
 * Forwards a click on a link row to the listener, using the Link stored as the clicked view's tag.
 */
package app.artist.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.lineup.Link
import com.galtatro.R

class LinkViewHolder(val itemRoot: View, val listener: ArtistDetailListener) : DetailViewHolder(itemRoot), View.OnClickListener {
    val background: View = itemRoot.findViewById(R.id.artist_detail_link_background)
    val iconImage: ImageView = itemRoot.findViewById(R.id.artist_detail_link_icon_image)
    val titleText: TextView = itemRoot.findViewById(R.id.artist_detail_link_title)

    override fun onClick(v: View?) {
        // If the tag is missing or is not a Link, the click is ignored, so the binding code must
        // set the tag first.
        val link = v?.tag as? Link ?: return
        listener.onLinkClick(link)
    }
}
