/*
 * Lists the spots of one selected category under a title, with dividers and a close button.
 * onCreateView builds the views. onViewCreated subscribes render to the navigator's store, and
 * onDestroyView disposes that subscription, so store events are only rendered while the view
 * exists. A mode change or close event refills the title and the shared spots list for a
 * SelectedCategory mode. A location change only updates the adapter. Tapping a spot dispatches
 * SelectSpot, and the close button asks a parent MapFragment to close.
 */
package com.solbevia.zenvator.map

import app.analytics.SpotCategoryViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.Spot
import app.databinding.SpotsBinding as FragmentSpotsBinding
import app.dispatch.MapFragment
import app.dispatch.SpotAdapter
import app.dispatch.SpotClickListener
import app.helpers.getNavigator
import app.lineup.ViewState
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.MapAction
import app.store2.MapEffect
import app.redux.Subscription
import app.context.util.dividerDrawable
import app.context.util.logEvent

class SpotsFragment : Fragment(), SpotClickListener, View.OnClickListener {
    /**
     * The same list instance is handed to SpotAdapter; render clears and refills it, then calls
     * notifyDataSetChanged.
     */
    private val spots: ArrayList<Spot> = ArrayList()
    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    private var subscription: Subscription? = null

    private lateinit var titleTextView: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: SpotAdapter

    override fun onSpotSelected(spot: Spot) {
        getNavigator(this)?.dispatch(Action.Map(MapAction.SelectSpot(spot)))
    }

    // Reacts to store events that affect the listed spots.
    private fun render(viewEvent: AppEvent, state: AppState) {
        // Any event other than these three leaves the view unchanged.
        when (viewEvent) {
            is AppEvent.Map -> {
                val mapState = viewEvent.map
                // Only a ModeChanged effect re-renders; other map effects are dropped.
                if (mapState is MapEffect.ModeChanged) {
                    val mapViewState = mapState.mode
                    render(mapViewState)
                }
            }
            is AppEvent.Close -> {
                // On Close the mode is read from the current state, since the event carries none.
                val mapViewState = state.map.mode
                render(mapViewState)
            }
            is AppEvent.CurrentLocationChanged -> {
                // Only the adapter's location changes here; the spot list stays the same and no
                // notify call is made.
                viewAdapter.location = viewEvent.location
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: FragmentSpotsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_spots, container, false)
        // With no navigator or state, these bindings receive null.
        binding.colors = getNavigator(this)?.state?.colors
        binding.drawables = getNavigator(this)?.state?.drawables
        binding.strings = getNavigator(this)?.state?.strings
        val view = binding.root
        titleTextView = view.findViewById(R.id.spots_title)
        closeButton = view.findViewById(R.id.spots_close_button)
        recyclerView = view.findViewById(R.id.spots_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        viewAdapter = SpotAdapter(spots, this)
        recyclerView.setHasFixedSize(true)

        DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
            // If dividerDrawable returns null, the decoration keeps its default divider.
            recyclerView.context.dividerDrawable()?.let {
                setDrawable(it)
            }
        }.run(recyclerView::addItemDecoration)

        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        closeButton.setOnClickListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.subscription?.dispose()
        this.subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is disposed first, so a recreated view does not keep an older
        // callback beside the new one.
        this.subscription?.dispose()
        // This stays null when no navigator is found, and then no events are rendered.
        this.subscription = getNavigator(this)?.subscribe(::render)
    }

    private fun render(mapViewState: ViewState) {
        // Without a navigator or its state, nothing is rendered.
        val viewState = getNavigator(this)?.state?.map ?: return
        when (mapViewState) {
            is ViewState.SelectedCategory -> {
                titleTextView.text = mapViewState.category.resolveLocalizedName(context)
                spots.clear()
                // Keeps matching spots in store order; with spots in categories A, B and A and
                // category A selected, the list holds the first and third spots.
                spots.addAll(viewState.spots.filter { it.category == mapViewState.category })
                viewAdapter.location = viewState.currentLocation
                // distance receives the map's walkingSpeed, or null when viewState.map is null.
                viewAdapter.distance = viewState.map?.walkingSpeed
                viewAdapter.notifyDataSetChanged()
                // The category view is logged each time this branch runs, including a re-render
                // after Close.
                this.context?.let {
                    it.logEvent(SpotCategoryViewEvent(mapViewState.category))
                }
            }
            else -> {}
        }
    }

    override fun onClick(view: View?) {
        val parentFragment = this.parentFragment
        // Nothing happens unless the direct parent fragment is a MapFragment.
        if (parentFragment is MapFragment) {
            parentFragment.close()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
