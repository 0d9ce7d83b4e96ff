/*
 * Builds one TimetableStageCell per stage, titled and colored from the stage or its category, with
 * its logo and badges. setStages rebuilds every child but places all of them at the top-left with
 * wrap-content size. layoutStageHeaders must then run to give each cell its width and horizontal
 * offset.
 */
package com.solbevia.zenvator.view.timetable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.context.util.colorByName
import app.context.util.stageColors
import app.context.util.dpToPx
import app.context.util.toUriOrNull
import app.lineup.Badge
import app.theme.StageColors
import app.timetable.StageCellLoadCallback
import app.timetable.TimetableStageCell
import app.ui.zenvator.BadgeView
import com.solbevia.zenvator.model.Stage
import com.solbevia.zenvator.view.Corner
import com.squareup.picasso.Picasso

class StageHeader : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun setStages(stages: List<Pair<Stage, List<Badge>>>) {
        // Clearing first keeps repeated calls from stacking duplicate cells.
        removeAllViews()
        stages.forEachIndexed { index, (stage, stageBadges) ->
            val corners = arrayListOf<Corner>()
            // Only the first cell rounds its top-left corner and only the last its top-right. A
            // single stage gets both.
            if (index == 0) corners.add(Corner.TOP_LEFT)
            if (index == stages.size - 1) corners.add(Corner.TOP_RIGHT)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(ALIGN_PARENT_TOP)
            }
            addView(TimetableStageCell(context).apply {
                // A stage with a category takes colors from the category's colorName and falls
                // back to DEFAULT without trying the stage's own colorName. Only stages without a
                // category use stage.colorName.
                val colors = stage.category?.let { category ->
                    context?.stageColors(category.colorName) ?: StageColors.DEFAULT
                } ?: context?.stageColors(stage.colorName) ?: StageColors.DEFAULT
                titleContainer.cornerRadius = dpToPx(6f)
                titleContainer.roundCorners = corners.toTypedArray()
                // The logo is loaded only when toUriOrNull returns non-null, yet Picasso loads the
                // raw string. The callback receives this cell.
                stage.logoImage?.also { image ->
                    image.value.toUriOrNull()?.also {
                        Picasso.get()
                                .load(image.value)
                                .into(imageView,
                                        StageCellLoadCallback(this))
                    }
                }
                // The category name wins over the stage name, matching the color choice above.
                titleView.text = stage.category?.name ?: stage.name
                titleView.setTextColor(colors.headerText)
                titleContainer.setBackgroundColor(colors.headerBg)
                badgesContainer.removeAllViews()
                stageBadges.forEach { badge ->
                    val height = dpToPx(16f).toInt()
                    val badgeParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height).apply {
                        marginStart = dpToPx(2f).toInt()
                        marginEnd = dpToPx(2f).toInt()
                        topMargin = dpToPx(1f).toInt()
                        bottomMargin = dpToPx(1f).toInt()
                    }
                    badgesContainer.addView(BadgeView(context).apply {
                        // Unlike the other lookups, this one falls back to transparent rather than
                        // to a theme attribute.
                        val backgroundColor = context.colorByName("windowBackground") ?: Color.TRANSPARENT
                        tagTitle.text = badge.title
                        tagTitle.setTextColor(badge.titleColor)
                        background = ColorDrawable(backgroundColor)
                        layoutParams = badgeParams
                        cardElevation = 8f
                    })
                }
            }, params)
        }
    }

    fun layoutStageHeaders(unitWidth: Float, separatorWidth: Float) {
        // The total width counts every child as unitWidth + separatorWidth, so 3 cells with a unit
        // of 100 and a separator of 2 give 306.
        layoutParams = FrameLayout.LayoutParams(((unitWidth + separatorWidth) * childCount).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is TimetableStageCell) {
                    // Each cell is unitWidth - separatorWidth wide at unitWidth * i, so a unit of
                    // 100 and a separator of 2 give a width of 98 at offsets 0, 100 and 200. The
                    // cell keeps its current height.
                    val params = LayoutParams((unitWidth - separatorWidth).toInt(), child.layoutParams.height).apply {
                        addRule(ALIGN_PARENT_TOP)
                        addRule(ALIGN_PARENT_START)
                        topMargin = 0
                        leftMargin = (unitWidth * i).toInt()
                    }
                    child.layoutParams = params
                }
            }
        }
    }
}
