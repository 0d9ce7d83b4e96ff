/*
 * Lays out a zoomable, pannable timetable grid with stage and hour headers that track it.
 * setTimetable must be called first. It stores the festival day and the alvato list, builds the
 * SpreadSheetAdapter2, creates the hour labels and stage rows, then sizes everything through
 * updateLayout. After that, the zoom engine calls onUpdate on every change, which scrolls the
 * separate header scroll views to the grid's pan and rescales the headers. The adapter,
 * festivalDate and alvato fields are shared state, and until an adapter exists, onUpdate and
 * updateLayout return without doing anything.
 */
package com.solbevia.zenvator.view.timetable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.context.util.store
import app.context.util.colorByName
import app.context.util.stringByName
import app.databinding.TimetableViewBinding
import app.helpers.formatTime
import app.lineup.Badge
import com.otaliastudios.zoom.ZoomEngine as GroundOverlayRenderer
import app.mytimetable.MyTimetableItem
import app.timetable.ScrollRunnable
import app.timetable.SpreadSheetAdapter2
import app.timetable.SpreadSheetViewCell
import app.timetable.TimetableItemCellListener
import app.context.util.dpToPx
import app.view.util.hideScrollBars
import com.otaliastudios.zoom.ZoomApi
import com.otaliastudios.zoom.ZoomLayout
import android.view.Gravity
import com.galtatro.R
import com.solbevia.zenvator.model.Congestion
import com.solbevia.zenvator.model.CongestionStatus
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Stage
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * Registers itself as the zoom engine's listener, so every zoom or pan reaches onUpdate.
 */
class TimetableView(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, 0), GroundOverlayRenderer.Listener {

    /**
     * Width of one stage column in dp, computed in setTimetable; zero until then.
     */
    private var stageWidth = 0f
    private val stageHeaderWidth = 26f // in dp
    private val stageHeaderHeight = 1f // in dp
    private var hourWidth = 6f // in dp
    /**
     * 0 makes updateLayout size the grid from the view's own width; other values multiply
     * stageWidth.
     */
    private var dayIndex: Int = 0
    private var adapter: SpreadSheetAdapter2? = null
    private var festivalDate: FestivalDate? = null
    /**
     * Latest congestion list; buildStageRows reads it each time the stage rows are rebuilt.
     */
    private var alvato: List<Congestion>? = null
    val zoomLayout: ZoomLayout
    private val columnScroll: ScrollView
    private val columnScrollRight: ScrollView
    private val rowScroll: HorizontalScrollView
    private val spreadSheetView: SpreadSheetView
    val hourHeader: HourHeader
    val hourHeaderRight: HourHeader
    private val stageHeader: StageHeader
    private val openTimeText: TextView
    private var showNowLine = true

    val contentSpreadSheetView: SpreadSheetView
        get() = spreadSheetView

    init {
        // The layout is attached to this view, so the findViewById calls below find its children.
        val binding: TimetableViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.timetable_view, this, true)
        val colors =
            context.store?.state?.colors
        // colors is null when the store or its state is null, and is passed to the binding as it
        // is.
        binding.setColors(colors)
        zoomLayout = findViewById(R.id.timetable_view_content_scroll)
        with(zoomLayout.engine) {
            addListener(this@TimetableView)
        }
        zoomLayout.setTransformation(ZoomApi.TRANSFORMATION_CENTER_INSIDE, Gravity.TOP)
        columnScroll = findViewById(R.id.timetable_view_column_scroll)
        columnScrollRight = findViewById(R.id.timetable_view_column_scroll_right)
        rowScroll = findViewById(R.id.timetable_view_row_scroll)
        spreadSheetView = findViewById(R.id.timetable_view_spread_sheet_view)
        hourHeader = findViewById(R.id.timetable_view_hour_header)
        hourHeaderRight = findViewById(R.id.timetable_view_hour_header_right)
        stageHeader = findViewById(R.id.timetable_view_stage_header)
        openTimeText = findViewById(R.id.timetable_view_open_time)

        columnScroll.hideScrollBars()
        columnScrollRight.hideScrollBars()
        rowScroll.hideScrollBars()
    }

    /**
     * The grid line uses the unscaled offset from timeToOffset, while both hour headers get it
     * multiplied by realZoom to match the zoomed grid. hide only changes visibility; the line is
     * still moved.
     */
    fun updateNowIndicator(hide: Boolean) {
        val zoomScale = zoomLayout.engine.realZoom
        val timeTop = timeToOffset(Date())
        val lineHeight = dpToPx(2f)
        spreadSheetView.timeLineView.run {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                round(lineHeight).toInt()
            ).apply {
                topMargin = round(timeTop).toInt()
            }
            // Raised to the top of the grid's children so cells drawn in the same frame do not
            // cover it.
            bringToFront()
            visibility = if (hide) View.INVISIBLE else View.VISIBLE
        }
        if (showNowLine) {
            hourHeader.setTimeLinePosition(
                round(timeTop * zoomScale).toInt(),
                round(lineHeight * zoomScale).toInt(),
                hide
            )
            hourHeaderRight.setTimeLinePosition(
                round(timeTop * zoomScale).toInt(),
                round(lineHeight * zoomScale).toInt(),
                hide
            )
        }
    }

    /**
     * Header scroll views are scrolled by the negated pan times realZoom, e.g. panY -200 at zoom 2
     * scrolls both stage columns to 400. Header height is heightUnits times minuteScale times
     * zoom, rounded to whole pixels.
     */
    override fun onUpdate(
        engine: GroundOverlayRenderer,
        matrix: Matrix
    ) {
        // Before setTimetable there is no adapter, so there is nothing to size.
        val adapter = this.adapter ?: return

        val zoomScale = engine.realZoom
        val scaledMinuteScale = adapter.minuteScale * zoomScale
        val intHeaderHeight = round(adapter.heightUnits * scaledMinuteScale).toInt()

        columnScroll.scrollTo(0, (-engine.panY * zoomScale).toInt())
        columnScrollRight.scrollTo(0, (-engine.panY * zoomScale).toInt())
        rowScroll.scrollTo((-engine.panX * zoomScale).toInt(), 0)

        hourHeader.setHeaderHeight(intHeaderHeight)
        hourHeaderRight.setHeaderHeight(intHeaderHeight)
        hourHeader.layoutHourLabels(scaledMinuteScale, festivalDate?.startMinuteOfHour ?: 0)
        stageHeader.layoutStageHeaders(
            dpToPx(stageWidth * zoomScale),
            dpToPx(stageHeaderHeight * zoomScale)
        )

        updateNowIndicator(isDateHidden())
    }

    override fun onIdle(engine: GroundOverlayRenderer) {
    }

    /** The grid's zoom and pan, as restoreState takes them. */
    fun saveState(): FloatArray = zoomLayout.engine.let { floatArrayOf(it.zoom, it.panX, it.panY) }

    /** Moves the grid to a saved zoom and pan; the headers follow through onUpdate. */
    fun restoreState(state: FloatArray) = zoomLayout.moveTo(state[0], state[1], state[2], false)

    /**
     * A null festivalDate counts as hidden, so the now-line stays invisible until an ongoing date
     * is set.
     */
    fun isDateHidden(): Boolean {
        return !(festivalDate?.isOngoing ?: false)
    }

    /**
     * Aims to put the offset 45% down the visible area, then caps it so the pan never passes the
     * content's end and floors it at zero. Example: container 1000, margin 0, offset 2000, content
     * 3000 gives min(1550, 2000) = 1550, so it pans to -1550.
     */
    fun scrollToTime(scrollOffset: Float) {
        val margin = (zoomLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val minY = zoomLayout.engine.containerHeight
        val clampedScrollOffset = min(
            scrollOffset - (minY + margin) * 0.45f + margin,
            (zoomLayout.engine.contentHeight - minY)
        )
        zoomLayout.panTo(0f, -max(0f, clampedScrollOffset), false)
    }

    @SuppressLint("SetTextI18n")
    fun setTimetable(
        isEdit: Boolean,
        hideStageHeader: Boolean,
        dayIndex: Int,
        hourWidth: Float, // in dp
        initialZoomLevel: Float,
        initialScrollOffset: Float,
        festivalDate: FestivalDate,
        alvato: List<Congestion>?,
        itemCellMap: HashMap<SpreadSheetViewCell, out MyTimetableItem>,
        itemCellListener: TimetableItemCellListener
    ) {
        this.festivalDate = festivalDate
        this.alvato = alvato
        // Text is only formatted when both the start time and the string resource exist.
        openTimeText.text = if (festivalDate.startAt != null) {
            context.stringByName("timetable_open_time_text")?.let {
                String.format(
                    it,
                    festivalDate.startAt.formatTime()
                )
            }
        } else {
            ""
        }
        // Duration in whole minutes, e.g. a start-to-finish span of 21,600,000 ms gives 21600 s
        // and then 360 minutes. It is 0 if either end is missing.
        val length = if (festivalDate.startAt != null && festivalDate.finishAt != null) {
            (festivalDate.finishAt.time - festivalDate.startAt.time).toInt() / 1000 / 60
        } else {
            0
        }
        this.dayIndex = dayIndex
        this.hourWidth = hourWidth

        zoomLayout.setMinZoom(1.0f, ZoomApi.TYPE_REAL_ZOOM)
        zoomLayout.setMaxZoom(hourWidth / initialScrollOffset, ZoomApi.TYPE_REAL_ZOOM)
        // Runs later on the main thread, after the current message, so ScrollRunnable applies the
        // initial zoom once this setup has finished.
        Handler(Looper.getMainLooper()).post(
            ScrollRunnable(
                this,
                hourWidth,
                initialZoomLevel
            )
        )

        // measuredWidth is 0 before the first layout, so the screen width is used instead.
        // Example: 1080 px at density 3 is 360 dp; 360 minus 26 is 334, and 334 divided by
        // hourWidth 6 gives about 55.7 dp.
        stageWidth = ((if (measuredWidth != 0) measuredWidth else resources.displayMetrics.widthPixels) / resources.displayMetrics.density - stageHeaderWidth) / this.hourWidth

        val columnGuideWidth = dpToPx(stageWidth)
        val columnSpacingWidth = dpToPx(2f)
        val rowTwiceHeight = dpToPx(stageHeaderHeight)
        val adapter = SpreadSheetAdapter2(
            context,
            isEdit,
            hideStageHeader,
            columnGuideWidth,
            columnSpacingWidth,
            rowTwiceHeight,
            length,
            dayIndex,
            festivalDate.startMinuteOfHour,
            itemCellMap,
            itemCellListener
        )
        // Must be set before updateLayout below, which returns early without an adapter.
        this.adapter = adapter
        val startMinutes = festivalDate.startMinutes

        // Old labels are removed first, so repeated setTimetable calls do not stack duplicates.
        hourHeader.hourLabels.forEach { hourHeader.removeView(it) }
        hourHeader.hourLabels.clear()
        (60 - festivalDate.startMinuteOfHour until length step 60).forEach {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // One label per whole hour, offset in minutes from the day's start. With
            // startMinuteOfHour 30 and length 360, offsets run 30, 90 and so on up to 330. With
            // startMinutes 630, the first label reads (630 + 30) / 60 = 11. A startMinuteOfHour of
            // 0 starts at offset 60.
            val label = TextView(hourHeader.context).apply {
                id = it
                text = ((startMinutes + it) / 60).toString()
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            hourHeader.addView(label, params)
            hourHeader.hourLabels.add(label)
        }

        // The margins are zeroed and the layoutParams are assigned back, so the new margins take
        // effect.
        if (hideStageHeader) {
            stageHeader.visibility = View.GONE
            (columnScroll.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                topMargin = 0
                columnScroll.layoutParams = this
            }
            (columnScrollRight.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                topMargin = 0
                columnScrollRight.layoutParams = this
            }
            (zoomLayout.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                topMargin = 0
                zoomLayout.layoutParams = this
            }
        }
        // Stage rows are set before updateLayout sizes the stage headers. The adapter is attached
        // only after the grid's size is set.
        stageHeader.setStages(buildStageRows())
        updateLayout()
        spreadSheetView.adapter = adapter
        updateNowIndicator(isDateHidden())
    }

    /**
     * New congestion: the stage headers' badges are rebuilt; the cells stay as they are.
     */
    fun updateAlvato(alvato: List<Congestion>) {
        this.alvato = alvato
        stageHeader.setStages(buildStageRows())
        updateLayout()
    }

    /**
     * Pairs each stage of the current date with its badges. Without a festivalDate or stages it
     * returns an empty list.
     */
    private fun buildStageRows(): List<Pair<Stage, List<Badge>>> {
        if (festivalDate == null) {
            return mutableListOf()
        }
        val stages = festivalDate?.stages ?: return mutableListOf()
        return stages.map { stage ->
            val badges = if (festivalDate?.isStartingToday != true) {
                mutableListOf()
            } else {
                // Only the first congestion entry listing the stage's id is used; with no match
                // the stage gets no badges.
                alvato?.firstOrNull { it.stageIds.contains(stage.id) }?.let { congestion ->
                    val context = context!!
                    // listOfNotNull drops a missing status or lag badge, so a row has zero, one or
                    // two badges. The lag badge's color falls back to 0 when textColorSecondary is
                    // not found.
                    listOfNotNull(
                        when (congestion.status) {
                            CongestionStatus.AVAILABLE,
                            CongestionStatus.BUSY,
                            CongestionStatus.RESTRICTED,
                            CongestionStatus.UNAVAILABLE -> {
                                Badge(
                                    congestion.status.getLabel(context),
                                    congestion.status.getColor(context)
                                )
                            }
                            else -> null
                        },
                        congestion.getLagText(context)
                            ?.let { Badge(it, context.colorByName("textColorSecondary") ?: 0) }
                    )
                } ?: listOf()
            }
            Pair(stage, badges)
        }
    }

    /**
     * Minutes since startAt times minuteScale. Example: a date 90 minutes after start with
     * minuteScale 2 gives 180. Dates before the start give negative values. A missing startAt
     * gives 0, and a missing adapter uses a scale of 1.
     */
    fun timeToOffset(date: Date): Float {
        val min = ((festivalDate?.startAt?.let { (date.time - it.time).toInt() / 1000 / 60 })
            ?: 0)
        return min * (adapter?.minuteScale ?: 1f)
    }

    /**
     * Sizes the headers for the current zoom as onUpdate does, but without scrolling them, then
     * sets the grid's own size.
     */
    private fun updateLayout() {
        val adapter = this.adapter ?: return

        val zoomScale = zoomLayout.engine.realZoom
        val scaledMinuteScale = adapter.minuteScale * zoomScale
        val intHeaderHeight = round(adapter.heightUnits * scaledMinuteScale).toInt()

        hourHeader.setHeaderHeight(intHeaderHeight)
        hourHeaderRight.setHeaderHeight(intHeaderHeight)
        hourHeader.layoutHourLabels(scaledMinuteScale, festivalDate?.startMinuteOfHour ?: 0)
        stageHeader.layoutStageHeaders(
            dpToPx(stageWidth * zoomScale),
            dpToPx(stageHeaderHeight * zoomScale)
        )

        // Example: dayIndex 3 with stageWidth 55.7 dp gives about 167 dp, converted to pixels.
        val adapterWidth = if (dayIndex == 0) {
            measuredWidth - dpToPx(stageHeaderWidth - stageHeaderHeight)
        } else {
            dpToPx(stageWidth * dayIndex)
        }
        // Unlike the header height, this is not multiplied by realZoom.
        val adapterHeight = adapter.heightUnits * adapter.minuteScale
        spreadSheetView.layoutParams = FrameLayout.LayoutParams(
            adapterWidth.toInt(),
            adapterHeight.toInt()
        )
        updateNowIndicator(isDateHidden())
    }

    companion object {
        const val ZERO_OFFSET = 0
    }
}
