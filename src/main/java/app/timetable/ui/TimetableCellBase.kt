package app.timetable.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import app.artist.detail.ArtistDetailListener
import app.artist.detail.DetailItem

/**
 * base class for different types of Artist detail timetable cells
 */
abstract class TimetableCellBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null , defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each call passes the item together with the listener; ArtistTimetableCell keeps that
     * listener for its click handling.
     */
    abstract fun bind(v: DetailItem.Timetable, l: ArtistDetailListener)
}
