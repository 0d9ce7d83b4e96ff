/*
 * Draws the hour column beside the timetable: a current-time line and hour labels, each placed by
 * a top margin inside this RelativeLayout. The line starts with zero size and only shows once
 * setTimeLinePosition gives it a top and height. layoutHourLabels only sets layout params on
 * labels already in hourLabels.
 */
package com.solbevia.zenvator.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.context.util.colorByName
import app.context.util.dpToPx
import app.context.util.themeAttributeData
import com.galtatro.R

class HourHeader : RelativeLayout {
    lateinit var timeLineView: View
    var hourLabels = arrayListOf<TextView>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        timeLineView = View(context)
        addView(timeLineView, RelativeLayout.LayoutParams(0, 0))
        // Falls back to the theme attribute when colorByName returns null.
        timeLineView.setBackgroundColor(context.colorByName("timetableCurrentTimeLineColor")
                ?: context.themeAttributeData(R.attr.timetableCurrentTimeLineColor))
    }

    fun setTimeLinePosition(top: Int, height: Int, hideTimeLine: Boolean) {
        timeLineView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
            topMargin = top
        }
        // INVISIBLE keeps the line's layout space while hidden, unlike GONE.
        timeLineView.visibility = if (hideTimeLine) View.INVISIBLE else View.VISIBLE
    }

    fun setHeaderHeight(height: Int) {
        // These params assume the parent is a FrameLayout.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    fun layoutHourLabels(unitHeightInHour: Float, scrollOffsetInMinute: Int) {
        val labelHeight = dpToPx(18f)
        // Label index i marks hour i + 1. With unitHeightInHour 2, scrollOffsetInMinute 30 and a
        // label height of 18, label 0 gets (60 - 30) * 2 - 9 = 51.
        hourLabels.forEachIndexed { hour, label ->
            label.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(CENTER_HORIZONTAL)
                addRule(ALIGN_PARENT_TOP)
                // Centers the label vertically on the line of its hour
                topMargin = (((hour + 1) * 60 - scrollOffsetInMinute) * unitHeightInHour - labelHeight / 2).toInt()
            }
        }
    }
}
