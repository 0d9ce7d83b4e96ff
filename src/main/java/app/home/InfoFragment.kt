/*
 * Shows a list of information entries, grouped by category, taken from the current AppState held
 * by the navigator. onCreateView binds the state's colors, drawables and strings to the layout,
 * then flattens categories and items into header and info rows for a SettingsAdapter, which calls
 * back into this fragment as its listener. A tap on an info row looks that row's id up again in
 * the state's items to find a URL to open.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.context.util.toUriOrNull as toUri
import app.context.util.ToolbarContent
import app.databinding.InfoFragmentBinding as FragmentInfoBinding
import app.helpers.getStringValue
import app.helpers.navigator
import app.helpers.openUri
import app.store2.AppState
import app.ui.zenvator.DividerSkipDecoration
import com.galtatro.R

class InfoFragment: Fragment(), ToolbarContent, SettingsListener {

    lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var viewManager: RecyclerView.LayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInfoBinding.inflate(inflater, container, false)

        // This may be null when the navigator or its state is missing or is not an AppState; the
        // bindings then receive null and the list stays empty.
        val value = navigator?.state as? AppState

        binding.setColors(value?.colors)
        binding.setDrawables(value?.drawables)
        binding.setLocalizableStrings(value?.strings)

        val rootView = binding.root

        recyclerView = rootView.findViewById(R.id.info_recycler_view)
        viewManager = androidx.recyclerview.widget.LinearLayoutManager(rootView.context)
        recyclerView.setHasFixedSize(true)

        val divider = ContextCompat.getDrawable(recyclerView.context, R.drawable.divider)
        divider?.run {
            val dividerItemDecoration = DividerSkipDecoration(rootView.context,
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(divider)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }

        recyclerView.layoutManager = viewManager

        context?.run {
            val tempItems = mutableListOf<ListItem>()

            val categories = value?.information?.categories.orEmpty()
            val infos = value?.information?.items.orEmpty()

            // For categories A and B, with item a1 in A and items b1 and b2 in B, the rows become
            // blank, A, a1, blank, B, b1, b2. Items whose category id matches no category are
            // never shown.
            categories.forEach { category ->

                // An empty header row separates the categories
                tempItems.add(ListItem.HeaderRow(""))
                tempItems.add(ListItem.HeaderRow(category.title))

                infos.filter {
                    it.category.id == category.id
                }.forEach {
                    tempItems.add(
                        ListItem.InfoRow(
                            id = it.id,
                            name = it.title
                        )

                    )
                }
            }

            // The adapter is attached only when the fragment has a context.
            recyclerView.adapter = SettingsAdapter(ArrayList(tempItems), this@InfoFragment)
        }


        return rootView
    }

    override fun onSwitchChanged(item: ListItem.SwitchRow, state: Boolean) {
        item.checked = state
    }

    override fun onSettingClick(item: ListItem.ItemRow) {

    }

    override fun onQuestionnaireClick(item: ListItem.QuestionnaireRow) {

    }

    override fun onSeparatorClick(item: ListItem.InfoRow) {
        // The URL is looked up in the current state by id rather than stored on the row. If the id
        // is gone or the URL does not convert, nothing opens.
        val url = ((navigator?.state as? AppState)?.information?.items).orEmpty()
            .find { it.id == item.id }?.url?.toUri()
        if (url != null) {
            openUri(url)
        }
    }

    override fun onTenantClick(item: ListItem.CustomRow) {
    }

    override val title2: String
        get() = getStringValue("info_title") ?: ""

}
