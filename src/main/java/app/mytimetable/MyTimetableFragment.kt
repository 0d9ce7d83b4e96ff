/*
 * Shows one festival day's personal timetable in a TimetableView, including liked or reserved
 * stage items, usable passes and merch pickup slots that fall within that day. The day index comes
 * from the fragment arguments, and the pass and merch lists are filtered against that day's start
 * and finish times. After the view is built, the fragment subscribes to the navigator store, and
 * render re-filters and redraws on like changes, Stop and Search events. refreshTimetable turns
 * times into minute rows, groups slots with addToGroups and splits one shared column width among
 * each group's columns. Taps open detail sheets or dispatch actions, double taps toggle likes, and
 * the share button resets the zoom and runs a share task off the main thread.
 */
package app.mytimetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.event.EventBus
import app.databinding.FabLayoutBinding
import app.dispatch.TaskDispatcher
import app.helpers.getZenvatorApplication
import app.helpers.navigator
import app.garvidor.GarviDorSheet
import app.pass.PassDetailFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import app.redux.Subscription
import app.timetable.SpreadSheetViewCell
import app.timetable.TimetableItemCell
import app.timetable.TimetableItemCellListener
import app.util.addToGroups
import app.util.gcd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.PassBundle
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.LikeEffect
import com.solbevia.zenvator.view.timetable.TimetableView

class MyTimetableFragment : BaseFragment(), TimetableItemCellListener, View.OnClickListener {

    companion object {
    }

    private lateinit var timetableView: TimetableView
    private lateinit var playlistButton: FloatingActionButton
    private lateinit var shareButton: FloatingActionButton
    private lateinit var instructionMessageView: View
    /**
     * Store subscription that feeds render; it is replaced in onViewCreated and released in
     * onDestroyView.
     */
    private var listenerHandle: Subscription? = null
    /**
     * Running share task; it is disposed through EventBus before a new share starts and when the
     * view is destroyed.
     */
    private var subscription: Disposable? = null

    override fun getFestivalDate(): FestivalDate? {
        val state = navigator?.state ?: return null
        // An unset index (-1) or one past the list gives null through getOrNull, which makes the
        // filter and refresh methods return early.
        return state.timetable?.dates?.getOrNull(timetableDateIndex)
    }

    override fun getTimetableView(): TimetableView = timetableView

    /**
     * Index into state.timetable.dates, read from the TIMETABLE_DATE_INDEX argument, or -1 when it
     * is absent.
     */
    private var timetableDateIndex = -1
    /**
     * Maps each laid-out cell to what it shows, so taps can find the item from the tapped view's
     * cell; refreshTimetable replaces it on each redraw.
     */
    private var cellItems = HashMap<SpreadSheetViewCell, CellItem>()

    /**
     * Filtered lists read by refreshTimetable; both are filled on view creation, and afterwards
     * render refreshes only one of them per event type.
     */
    private var passBundles: List<PassBundle> = emptyList()
    private var merchOrders: List<GarviDor> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timetableDateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX", -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FabLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_timetable,
                container, false)
        val state = navigator?.state
        binding.setColors(state?.colors)
        binding.setStrings(state?.strings)
        binding.setDrawables(state?.drawables)

        val v: View = binding.root
        timetableView = v.findViewById(R.id.my_timetable_timetable_view)
        playlistButton = v.findViewById(R.id.my_timetable_playlist_button)
        shareButton = v.findViewById(R.id.my_timetable_share_button)
        instructionMessageView = v.findViewById(R.id.my_timetable_instruction_message_view)

        playlistButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)

        timetableView.contentSpreadSheetView.background = null

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        filterPassBundles()
        filterMerchOrders()
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier handle so a recreated view is not rendered by two subscriptions.
        listenerHandle?.unsubscribe()
        listenerHandle = navigator?.subscribe(this::render)

        val app = getZenvatorApplication(this)
        // The playlist button is also shown when no application object is found.
        val enablePlaylist = app?.isEnabled ?: true
        if (enablePlaylist) {
            playlistButton.show()
        } else {
            playlistButton.hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listenerHandle?.unsubscribe()
        listenerHandle = null
        subscription?.let(EventBus::dispose)
        subscription = null
    }

    override fun onItemClick(v: TimetableItemCell) {
        // A cell missing from the map gives null, and none of the branches runs.
        val item = cellItems[v.cell]
        if (item is CellItem.Timetable) {
            navigator?.dispatch(Action.TimetableItemSelectAction(item.item))
        }
        else if (item is CellItem.Pass) {
            val fragment = PassDetailFragment()
            fragment.withPassBundle(item.bundle)
            fragment.show(childFragmentManager, "pass")
        } else if (item is CellItem.Merch) {
            val sheet = GarviDorSheet()
            sheet.withOrder(item.order)
            sheet.show(childFragmentManager, "merch_order")
        }
    }

    override fun onItemDoubleTap(v: TimetableItemCell) {
        val item = cellItems[v.cell]
        if (item is CellItem.Timetable) {
            val i = item.item
            // Dispatches the opposite of the current like state; the redraw comes later from the
            // LikedChanged effect in render.
            if (i.isLiked) {
                navigator?.dispatch(Action.UnlikeAction(i.id))
            } else {
                navigator?.dispatch(Action.LikeAction(i.id))
            }
        }
    }

    override fun onClick(v: View?) {
        val context = context ?: return
        val viewId = v?.id

        when (viewId) {
            R.id.my_timetable_playlist_button -> {
                // Nothing is dispatched when fromPath returns null.
                val deepLink = DeepLink.fromPath("playlist_maker", context)
                deepLink?.let {
                    navigator?.dispatch(Action.OpenUrlAction(it))
                }
            }
            R.id.my_timetable_share_button -> {
                val context = context ?: return
                // The zoom is reset to 1 without animation, and the now indicator is updated,
                // before the share task is created.
                val controller = timetableView.zoomLayout.engine
                controller.run {
                    realZoomTo(1f, false)
                }
                timetableView.updateNowIndicator(true)

                // Any share still running is disposed first, so only one task is held at a time.
                subscription?.let {
                    EventBus.dispose(it)
                }
                val task = TimetableShareTask(context, this)
                // The task runs on the io scheduler; completion and errors are delivered on the
                // main thread to the task and to TaskDispatcher.
                subscription = Completable.create(task)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(task, TaskDispatcher(this))
            }
        }
    }

    override fun reloadTimetableView() {
        // Passes whether the date is hidden as the now indicator's flag.
        timetableView.updateNowIndicator(timetableView.isDateHidden())
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Timetable -> when (val timetableEffect = event.timetable) {
                    is LikeEffect.LikedChanged -> {
                        // Only like changes on this fragment's own day trigger a redraw.
                        if (timetableEffect.index.date == timetableDateIndex) {
                            refreshTimetable()
                        }
                    }
                    else -> {}
            }
            is AppEvent.Stop -> {
                filterPassBundles()
                refreshTimetable()
            }
            is AppEvent.Search -> {
                filterMerchOrders()
                refreshTimetable()
            }
            else -> {}
        }
    }

    private fun filterPassBundles() {
        val festivalDate = getFestivalDate() ?: return
        val state = navigator?.state ?: return

        // Keeps passes that are usable, not of record type "timetable", and whose record start and
        // finish both lie inside the day's bounds, inclusive; any missing time excludes the pass.
        // The kept passes are then bundled.
        passBundles = PassBundle.bundlePasses(state.passes.filter {
            it.isUsable() && it.record?.type != "timetable" &&
                    it.record?.startAt != null && it.record?.finishAt != null &&
                    festivalDate.startAt != null && festivalDate.finishAt != null &&
                    festivalDate.startAt <= it.record?.startAt &&
                    it.record?.finishAt!! <= festivalDate.finishAt
        })
    }

    private fun filterMerchOrders() {
        val festivalDate = getFestivalDate() ?: return
        val state = navigator?.state ?: return

        // Uses the same inclusive window rule on each order's pickup slot, then sorts the kept
        // orders for display.
        merchOrders = GarviDor.sortForDisplay(state.merchOrders.filter {
            it.pickupDate?.slot?.startAt != null && it.pickupDate?.slot?.finishAt != null &&
                    festivalDate.startAt != null && festivalDate.finishAt != null &&
                    festivalDate.startAt <= it.pickupDate?.slot?.startAt &&
                    it.pickupDate?.slot?.finishAt!! <= festivalDate.finishAt
        })
    }

    override fun refreshTimetable() {
        val festivalDate = getFestivalDate() ?: return

        // With 3 stages, the possible counts are 1 to 4 and their least common multiple is 12, so
        // a group of 2 columns gets width 6 each and a group of 3 gets width 4 each.
        val columns = (1..(festivalDate.stages.size + 1)).toList()
        // least common multiple of all possible column counts
        val columnWidth = columns.fold(1) { x, y -> x * y / gcd(x, y) }
        val newCellItems = HashMap<SpreadSheetViewCell, CellItem>()

        val groups: MutableList<TimetableGroup> = mutableListOf()
        // Without a day start time, groups stays empty and the view is given no cells.
        val startAt = festivalDate.startAt?.time
        if (startAt != null) {
            for ((i, stage) in festivalDate.stages.withIndex()) {
                for (item in stage.timetableItems) {
                    val itemStartAt = item.startAt?.time ?: continue
                    val itemFinishAt = item.finishAt?.time ?: continue
                    // Rows are minutes from the day start. An item at 10:30 on a day starting at
                    // 10:00 gives 1,800,000 ms, which is 1800 s and top 30; a 45-minute item gets
                    // height 45. The Long difference is cast to Int before dividing.
                    val top = ((itemStartAt - startAt).toInt() / 1000) / 60
                    val height = ((itemFinishAt - itemStartAt).toInt() / 1000) / 60

                    // The column is the stage index. Only liked or reserved items are grouped; the
                    // others are not shown.
                    val slot = Slot(SpreadSheetViewCell(
                                    i + 0, top, 1, height
                            ),
                            CellItem.Timetable(item))

                    if (item.isLiked || item.isReserved) {
                        addToGroups(slot, groups)
                    }

                }
            }

            // Pass bundles take one column each after the stages, using the first pass's times; a
            // bundle missing either time is skipped.
            val passColumnOffset = festivalDate.stages.size
            for ((i, bundle) in passBundles.withIndex()) {
                val fromMillis = bundle.passes.firstOrNull()?.record?.startAt?.time ?: continue
                bundle.passes.firstOrNull()?.record?.finishAt?.time?.let {
                    val top = ((fromMillis - startAt).toInt() / 1000) / 60
                    val height = ((it - fromMillis).toInt() / 1000) / 60
                    addToGroups(Slot(SpreadSheetViewCell(
                            i + passColumnOffset, top, 1, height), CellItem.Pass(bundle)), groups)
                }
            }

            // Merch orders take the columns after the pass bundles, and an order missing either
            // slot time is skipped.
            val merchColumnOffset = passBundles.size + passColumnOffset
            for ((i, order) in merchOrders.withIndex()) {
                val fromMillis = order.pickupDate?.slot?.startAt?.time ?: continue
                order.pickupDate?.slot?.finishAt?.time?.let {
                    val top = ((fromMillis - startAt).toInt() / 1000) / 60
                    val height = ((it - fromMillis).toInt() / 1000) / 60
                    addToGroups(Slot(SpreadSheetViewCell(
                            i + merchColumnOffset, top, 1, height), CellItem.Merch(order)), groups)
                }
            }

            groups.sortWith(TimetableGroupComparator())
        }

        for (group in groups) {
            // The group's columns split columnWidth equally and are placed left to right in
            // sortedIds order, so the source column becomes an offset. With width 12 and two ids,
            // the slots land at offsets 0 and 6, each 6 wide.
            val width = columnWidth / group.sortedIds.size
            var offset = 0
            for (id in group.sortedIds) {
                // Every slot in the group with this column id gets the same offset and width, and
                // keeps its minute top and height.
                group.items.filter { it.column == id }.forEach { slot ->
                    newCellItems[SpreadSheetViewCell(
                            offset, slot.top,
                            width, slot.height)] = slot.item
                }
                offset += width
            }
        }

        // The map is swapped before it is handed to the view, so taps resolve against the new
        // cells.
        cellItems = newCellItems
        timetableView.setTimetable(
                false, true,
                columnWidth, columnWidth.toFloat(), columnWidth.toFloat(), 1f.coerceAtLeast(columnWidth.toFloat()),
                festivalDate, null, cellItems, this)

        // With no cells, the share button is hidden and the instruction message shown; otherwise
        // the reverse. bringToFront keeps the visible view above the timetable.
        if (newCellItems.isEmpty()) {
            shareButton.visibility = View.INVISIBLE
            instructionMessageView.visibility = View.VISIBLE
            instructionMessageView.bringToFront()
        } else {
            shareButton.visibility = View.VISIBLE
            shareButton.bringToFront()
            instructionMessageView.visibility = View.INVISIBLE
        }
    }
}
