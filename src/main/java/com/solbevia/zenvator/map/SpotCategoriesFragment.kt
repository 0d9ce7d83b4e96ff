/*
 * Shows spot categories in a vertical list, with one featured row first and then one row per
 * category, and sends a tapped category to the navigator as a map action. onCreateView builds the
 * RecyclerView and fills it once from the current app state. onViewCreated subscribes render to
 * store events, and onDestroyView ends that subscription. A Close event refills the rows from
 * state.map.categories. Each refill goes through setCategories and must be followed by
 * notifyDataSetChanged, because the adapter holds the same items list.
 */
package com.solbevia.zenvator.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.SpotCategory
import app.databinding.FragmentSpotCategoriesBinding
import app.helpers.getNavigator
import app.lineup.SpotCategoryComparator
import app.dispatch.CategoryAdapter
import app.dispatch.CategoryClickListener
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.MapAction
import app.store2.MapEffect
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.context.util.dividerDrawable

class SpotCategoriesFragment : Fragment(), CategoryClickListener {
    /**
     * Handed to CategoryAdapter as the same instance and only changed in place, never reassigned,
     * so the adapter always sees the current rows.
     */
    private val items = ArrayList<CategoryRow>()
    /**
     * Set only between onViewCreated and onDestroyView.
     */
    private var subscription: Subscription? = null
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView

    override fun onCategorySelected(category: SpotCategory) {
        getNavigator(this)?.dispatch(Action.Map(MapAction.SelectSpotCategory(category)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentSpotCategoriesBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_spot_categories, container, false)
        val state = getNavigator(this)?.state
        binding.colors = state?.colors
        val v = binding.root

        recyclerView = v.findViewById(R.id.spot_categories_recycler_view)
        viewManager = LinearLayoutManager(v.context)
        viewAdapter = CategoryAdapter(items, this)

        recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(
                DividerSkipDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    recyclerView.context.dividerDrawable()?.let { divider -> setDrawable(divider) }
                }
            )
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // If the navigator or map state is null here, the list stays empty until a Close event
        // arrives through render.
        val state1 = getNavigator(this)?.state
        state1?.map?.let {
            setCategories(it.categories)
            viewAdapter.notifyDataSetChanged()
        }

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription before making a new one, so a recreated view never leaves
        // two render callbacks running.
        subscription?.unsubscribe()
        subscription = getNavigator(this)?.subscribe(::render)
    }

    /**
     * The first row is always FeaturedItems, even when empty. It is built from the state's
     * categories, not from list, keeping those with a non-null featuredPriority sorted by
     * SpotCategoryComparator. Then comes one Item per entry of list, in list order. For example,
     * state with 3 categories of which 1 is featured gives 4 rows: a featured row holding 1
     * category, then 3 items.
     */
    fun setCategories(list: ArrayList<SpotCategory>) {
        items.clear()
        val state = getNavigator(this)?.state
        val sections = state?.map?.categories?.filter {
            it.featuredPriority != null
        }?.sortedWith(SpotCategoryComparator<SpotCategory>()) ?: emptyList<SpotCategory>()
        items.add(CategoryRow.FeaturedItems(sections))
        items.addAll(list.map {
            CategoryRow.Item(
                it
            )
        })
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Close -> {
                setCategories(state.map.categories)
                viewAdapter.notifyDataSetChanged()
            }
            is AppEvent.Map -> {
                when (event.map) {
                    is MapEffect.ModeChanged -> {}
                    else -> {}
                }
            }
            else -> {}
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
