/*
 * Builds an ArtistTimetableCell in code and adds it to the row's container while the holder is
 * being built.
 */
package app.artist.detail

import android.view.View
import android.widget.FrameLayout
import app.timetable.ui.ArtistTimetableCell
import app.timetable.ui.TimetableCellBase as TimetableCell
import app.ui.zenvator.DividerSkipDecoration
import com.galtatro.R

class TimetableViewHolder(val itemRoot: View, val listener: ArtistDetailListener) :
    DetailViewHolder(itemRoot),
    DividerSkipDecoration.DividableItem {

    val timetableView: TimetableCell = ArtistTimetableCell(itemRoot.context)

    /**
     * The boolean resource is read on every call, so the answer can change with resource
     * qualifiers such as screen size.
     */
    override fun hasDivider(): Boolean {
        return itemRoot.context.resources.getBoolean(R.bool.artist_detail_timetable_needs_divider)
    }

    /**
     * Property initializers run before this block, so timetableView already exists when it is
     * added here.
     */
    init {
        itemRoot.findViewById<FrameLayout>(R.id.artist_detail_timetable_container)
            .addView(timetableView)
    }
}
