/*
 * Renders one festival day's timetable in a TimetableView; the day is picked by an index passed in
 * the fragment arguments. While its view exists, the fragment subscribes to the navigator's store,
 * and matching events rebuild the grid. Each rebuild maps every timed item to a cell. The cell's
 * row is the item's start in minutes from the day's start, and its height is the item's length in
 * minutes. Taps and double taps are resolved through the map from the last rebuild.
 */
package app.mytimetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.getNavigator
import app.pass.PassDetailFragment
import app.garvidor.GarviDorSheet
import app.redux.Subscription
import app.timetable.SpreadSheetViewCell
import app.timetable.TimetableItemCell
import app.timetable.TimetableItemCellListener
import com.galtatro.R
import com.solbevia.zenvator.model.FestivalDate
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.LikeEffect
import com.solbevia.zenvator.view.timetable.TimetableView
import kotlin.math.max
import kotlin.math.min

class TimetableFragment : TimetablePageFragment(), TimetableItemCellListener {
    override lateinit var timetableView: TimetableView
    private var disposable: Subscription? = null
    /**
     * Stays -1 when the argument is missing; getOrNull(-1) then returns no date, so
     * updateTimetable leaves the view untouched.
     */
    private var dateIndex = -1
    /**
     * Replaced in full on each rebuild; its keys must equal the cells given to the view, so that
     * lookups by view.cell find them.
     */
    private var itemMap = hashMapOf<SpreadSheetViewCell, TimetableEntry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX", -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_all_timetable, container, false)

        timetableView = rootView.findViewById(R.id.all_timetable_timetable_view)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping any earlier subscription first stops a recreated view from receiving each event
        // twice.
        disposable?.unsubscribe()
        disposable = getNavigator()?.subscribe(::render)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.unsubscribe()
        disposable = null
    }

    /**
     * A cell missing from itemMap is ignored. Items are dispatched to the store as a selection,
     * while Pass and GarviDor entries each open a sheet in the child fragment manager.
     */
    override fun onItemClick(view: TimetableItemCell) {
        when (val entry = itemMap[view.cell]) {
            is TimetableEntry.Item -> {
                getNavigator()?.dispatch(Action.TimetableItemSelectAction(entry.item))
            }
            is TimetableEntry.Pass -> {
                PassDetailFragment().apply {
                    withPassBundle(entry.passBundle)
                }.show(childFragmentManager, "pass")
            }
            is TimetableEntry.GarviDor -> {
                GarviDorSheet().apply {
                    withOrder(entry.garviDor)
                }.show(childFragmentManager, "merch_order")
            }
            else -> {}
        }
    }

    /**
     * The action sent depends on isLiked as it stood in the item stored at the last rebuild; only
     * timetable items react to a double tap.
     */
    override fun onItemDoubleTap(view: TimetableItemCell) {
        when (val entry = itemMap[view.cell]) {
            is TimetableEntry.Item -> {
                if (entry.item.isLiked) {
                    getNavigator()?.dispatch(Action.UnlikeAction(entry.item.id))
                } else {
                    getNavigator()?.dispatch(Action.LikeAction(entry.item.id))
                }
            }
            else -> {}
        }
    }

    override fun getSelectedDate(): FestivalDate? {
        return getNavigator()?.state?.timetable?.dates?.getOrNull(dateIndex)
    }

    override fun refreshNowIndicator() {
        timetableView.updateNowIndicator(timetableView.isDateHidden())
    }

    override fun updateTimetable() {
        val selectedDate = getSelectedDate()
        val timeZero = selectedDate?.startAt
        // Without a selected date and its start time there is no zero point for rows, so nothing
        // is rebuilt.
        if (selectedDate != null && timeZero != null) {
            itemMap = hashMapOf()
            selectedDate.stages.forEachIndexed { column, stage ->
                stage.timetableItems.forEach { item ->
                    val start = item.startAt?.time ?: return@forEach
                    val finish = item.finishAt?.time ?: return@forEach

                    // Example: a day starting at 18:00 and an item from 19:30 to 20:15 give row 90
                    // and height 45. The column is the stage's index.
                    val top = (start - timeZero.time).toInt() / 1000 / 60
                    val height = (finish - start).toInt() / 1000 / 60
                    itemMap[SpreadSheetViewCell(
                        column = column,
                        row = top,
                        width = 1,
                        height = height
                    )] = TimetableEntry.Item(item)
                }
            }

            val stageCount = selectedDate.stages.size
            // Each visible-stage count comes from the tenant, or else a default (2 default, 6 max,
            // 2 min), and is clamped between 1 and stageCount. With 4 stages and no tenant value
            // the max becomes 4; with no stages every count becomes 1.
            timetableView.setTimetable(
                true,
                false,
                stageCount,
                max(
                    1f,
                    min(
                        getNavigator()?.state?.tenant?.timetableNumberOfDefaultVisibleStages
                            ?.toFloat() ?: 2f,
                        stageCount.toFloat()
                    )
                ),
                max(
                    1f,
                    min(
                        getNavigator()?.state?.tenant?.timetableNumberOfMaxVisibleStages
                            ?.toFloat() ?: 6f,
                        stageCount.toFloat()
                    )
                ),
                max(
                    1f,
                    min(
                        getNavigator()?.state?.tenant?.timetableNumberOfMinVisibleStages
                            ?.toFloat() ?: 2f,
                        stageCount.toFloat()
                    )
                ),
                selectedDate,
                getNavigator()?.state?.alvato,
                itemMap,
                this
            )
        }
    }

    /**
     * On Timetable events, only a LikedChanged effect for this page's date index rebuilds the
     * grid, so likes on other days leave it alone. Search events only refresh the view's alvato
     * list, using an empty list when there is none. Select, Stop and Skip events rebuild the grid.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Timetable -> {
                if (event.timetable is LikeEffect.LikedChanged &&
                    (event.timetable as LikeEffect.LikedChanged).index.date == dateIndex
                ) {
                    updateTimetable()
                }
            }
            is AppEvent.Select -> {
                updateTimetable()
            }
            is AppEvent.Search -> {
                timetableView.updateAlvato(
                    getNavigator()?.state?.alvato ?: arrayListOf()
                )
            }
            is AppEvent.Stop,
            is AppEvent.Skip -> {
                updateTimetable()
            }
            else -> {}
        }
    }
}
