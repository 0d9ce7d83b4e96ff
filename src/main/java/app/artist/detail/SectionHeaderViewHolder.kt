/*
 * Holds the title view of a section heading, a row that implements
 * DividerSkipDecoration.NoDividerMarker.
 */
package app.artist.detail

import android.view.View
import android.widget.TextView
import app.ui.zenvator.DividerSkipDecoration
import com.galtatro.R

class SectionHeaderViewHolder(view: View) : DetailViewHolder(view), DividerSkipDecoration.NoDividerMarker {
    val titleText: TextView = view.findViewById(R.id.artist_detail_seciton_header_title)
}
