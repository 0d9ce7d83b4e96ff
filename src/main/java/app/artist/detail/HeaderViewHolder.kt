/*
 * Holds the artist header row, meaning its image, its name text and its tags container, all looked
 * up once when the holder is built. The row implements DividerSkipDecoration.NoDividerMarker.
 */
package app.artist.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.zenvator.DividerSkipDecoration
import com.galtatro.R

class HeaderViewHolder(val itemRoot: View) : DetailViewHolder(itemRoot), DividerSkipDecoration.NoDividerMarker {
    val headerImage: ImageView = itemRoot.findViewById(R.id.artist_detail_header_image)
    val nameText: TextView = itemRoot.findViewById(R.id.artist_detail_header_name_text)
    val tagsContainer: LinearLayout = itemRoot.findViewById(R.id.artist_detail_header_tags)
}
