/*
 * Builds the timetable grid from a SpreadSheetAdapter each time one is assigned: column
 * separators, row separators and one view per cell, all placed by margins in this FrameLayout.
 * Each assignment first removes the views from the previous build, so reassigning rebuilds without
 * duplicates. Assigning null clears the field but leaves the existing views in place.
 */
package com.solbevia.zenvator.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.util.colorByName
import app.context.util.themeAttributeData
import app.timetable.SpreadSheetAdapter
import app.timetable.SpreadSheetViewCell
import com.galtatro.R
import kotlin.math.round

class SpreadSheetView : FrameLayout {
    lateinit var timeLineView: View
    var itemViews = hashMapOf<SpreadSheetViewCell, View>()
    var separatorViews = arrayListOf<View>()
    var columnViews = arrayListOf<View>()

    var adapter: SpreadSheetAdapter? = null
        set(value) {
            field = value
            value?.let { adapter ->
                val columnCount = adapter.getColumnCount()
                val columnStep = adapter.getColumnStep()
                val separatorWidth = adapter.getSeparatorSize()
                columnViews.forEach {
                    removeView(it)
                }
                columnViews = arrayListOf()
                // Separators sit after every columnStep columns, never at column 0 or columnCount.
                // A count of 6 and a step of 2 gives columns 2 and 4.
                for (i in columnStep until columnCount step columnStep) {
                    val params = LayoutParams(separatorWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                    val view = View(context)
                    view.setBackgroundColor(context.colorByName("windowBackground")
                            ?: context.themeAttributeData(android.R.attr.windowBackground))
                    // The separator ends at the column boundary. A column width of 100, a
                    // separator of 2 and i = 2 give a leftMargin of 198.
                    params.leftMargin = round(adapter.getColumnWidth().times(i).minus(separatorWidth)).toInt()
                    addView(view, params)
                    columnViews.add(view)
                }
                val rowCount = adapter.getRowCount()
                val rowStep = adapter.getRowStep()
                val separatorHeight = adapter.getSeparatorSize()
                val rowOffset = adapter.getRowOffset()
                separatorViews.forEach {
                    removeView(it)
                }
                separatorViews = arrayListOf()
                // Starting at rowStep - rowOffset lines the separators up with multiples of
                // rowStep once the offset is added back. A step of 15 and an offset of 10 give
                // rows 5, 20 and 35, which are 15, 30 and 45 after adding the offset.
                for (i in rowStep - rowOffset until rowCount step rowStep) {
                    val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorHeight.toInt())
                    val view = View(context)
                    // Separators on the full hour get their own color
                    if ((i + rowOffset) % 60 == 0) {
                        view.setBackgroundColor(context.colorByName("timetableSeparatorColorOfTheClock")
                                ?: context.themeAttributeData(R.attr.timetableSeparatorColorOfTheClock))
                    } else {
                        view.setBackgroundColor(context.colorByName("timetableSeparatorColor")
                                ?: context.themeAttributeData(R.attr.timetableSeparatorColor))
                    }
                    // The product is truncated by toInt, not rounded as the column margins are.
                    params.topMargin = adapter.getRowHeight().times(i).toInt()
                    addView(view, params)
                    separatorViews.add(view)
                }
                // Before removal, each old cell view is passed to bindCell together with its cell.
                itemViews.forEach {
                    adapter.bindCell(it.value, it.key)
                    removeView(it.value)
                }
                itemViews = hashMapOf()
                // When createCellView returns null, the cell gets no view and no map entry.
                adapter.getCells().forEach { cell ->
                    adapter.createCellView(cell)?.also { view ->
                        itemViews[cell] = view
                        // The width spans cell.width columns minus one separator. Height and top
                        // are shifted by half a row: row 4, height 3 and a row height of 10 give a
                        // top of 45 and a height of 25.
                        LayoutParams(adapter.getColumnWidth().times(cell.width).minus(adapter.getSeparatorSize()).toInt(),
                                cell.height.minus(0.5).times(adapter.getRowHeight()).toInt()).apply {
                            topMargin = cell.row.plus(0.5).times(adapter.getRowHeight()).toInt()
                            leftMargin = adapter.getColumnWidth().times(cell.column).toInt()
                            addView(view, this)
                        }
                    }
                }
            }
        }

    /**
     * The time line gets zero size here, and nothing in this class resizes it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        timeLineView = View(context)
        addView(timeLineView, LayoutParams(0, 0))
        timeLineView.setBackgroundColor(context.colorByName("timetableCurrentTimeLineColor")
                ?: context.themeAttributeData(R.attr.timetableCurrentTimeLineColor))
    }
}
