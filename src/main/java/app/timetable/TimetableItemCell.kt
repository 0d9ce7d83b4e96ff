/*
 * Shows one timetable entry inflated from a layout and exposes its text, reservation and like
 * views for callers to fill. Touches on the background view and on the cell itself feed one
 * GestureDetector, whose ItemCellGestureListener calls back into the cell. A single tap ends in
 * performClick, while a double tap goes straight to the listeners. Either way, each registered
 * TimetableItemCellListener hears about it.
 */
package app.timetable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.galtatro.R

class TimetableItemCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, null, defStyle), View.OnTouchListener {

    /**
     * The spreadsheet position this view shows; callers set it, and it is not read within this
     * class.
     */
    var cell: SpreadSheetViewCell? = null
    private val background: View
    val timeText: TextView
    val stageNameText: AppCompatTextView
    val reservedContainer: View
    private val reservedCheckIcon: ImageView
    val reservedText: AppCompatTextView
    val likeImage: ImageView
    private val artistNameText: AppCompatTextView
    /**
     * Listeners are called in list order for both single and double taps.
     */
    var listeners = arrayListOf<TimetableItemCellListener>()
    private val gestureDetector: GestureDetector

    init {
        LayoutInflater.from(context).inflate(R.layout.timetable_item_cell, this, true)
        background = findViewById(R.id.timetable_item_cell_background)
        timeText = findViewById(R.id.timetable_item_cell_time_text)
        stageNameText = findViewById(R.id.timetable_item_cell_stage_name)
        reservedContainer = findViewById(R.id.timetable_item_cell_reserved)
        reservedCheckIcon = findViewById(R.id.timetable_item_cell_reserved_check_icon)
        reservedText = findViewById(R.id.timetable_item_cell_reserved_text)
        likeImage = findViewById(R.id.timetable_item_cell_like_image)
        artistNameText = findViewById(R.id.timetable_item_cell_artist_name_text)
        gestureDetector = GestureDetector(context, ItemCellGestureListener(this))
        // Touches on the background view go to the same detector as touches on the cell itself.
        background.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Claiming ACTION_DOWN keeps the following move and up events coming to this view, which
        // the detector needs in order to recognise a tap; every other event returns whatever the
        // detector reports.
        return if (event != null) {
            val gestureResult = gestureDetector.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                true
            } else gestureResult
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Runs the standard click handling first, then notifies every listener, and always reports the
     * click as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        for (listener in listeners) {
            listener.onItemClick(this)
        }
        return true
    }

}
