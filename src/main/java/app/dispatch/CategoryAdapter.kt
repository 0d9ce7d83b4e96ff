/*
 * Shows map spot categories as a list with two kinds of row: a header row that holds a
 * CategoryMenu filled with featured categories, and cell rows that each show one category's
 * coloured icon and localised name. Each row's type code serves as the RecyclerView view type, and
 * onCreateViewHolder maps it back to pick the holder. The adapter registers itself as the click
 * listener for both the menu and the cells. Its onClick reads the SpotCategory stored in the
 * clicked view's tag and forwards it to the CategoryClickListener, so every bound cell must carry
 * its category as its tag.
 */
package app.dispatch

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MapSpotCategoryCellBinding as CategoryCellBinding
import app.context.util.imageByName
import app.context.util.store
import app.theme.loadImage
import app.ui.category.CategoryMenu
import app.ui.zenvator.DividerSkipDecoration
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galtatro.R
import com.solbevia.zenvator.map.CategoryRow as MapItem
import com.solbevia.zenvator.model.SpotCategory

class CategoryAdapter(
        private val items: ArrayList<MapItem>,
        private val listener: CategoryClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the row's type code, and onCreateViewHolder turns it back with
     * RowType.from, so the two must round-trip.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.code

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder is a CategoryViewHolder, so this cast holds for
        // rows this adapter created.
        val categoryViewHolder = holder as CategoryViewHolder
        val item = items[position]
        when (categoryViewHolder) {
            is CategoryViewHolder.CategoryMenuHolder -> {
                // If the row's class does not match the holder kind, nothing is bound and the
                // recycled holder keeps its previous content.
                if (item is MapItem.FeaturedItems) {
                    categoryViewHolder.menu.setCategories(item.items)
                }
            }
            is CategoryViewHolder.CategoryCellHolder -> {
                if (item is MapItem.Item) {
                    val container = categoryViewHolder.getItemView()
                    val category = item.item
                    // The category is stored in the tag so that onClick can recover it without
                    // knowing the position.
                    container.tag = category
                    val fab = categoryViewHolder.icon
                    fab.backgroundTintList = ColorStateList.valueOf(category.resolveColor(container.context))
                    // The drawable name comes from the category's icon field, e.g. icon "park"
                    // gives "map_icon_park".
                    fab.loadImage(fab.context.imageByName("map_icon_${category.icon}"))
                    categoryViewHolder.title.text = category.resolveLocalizedName(categoryViewHolder.title.context)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Views whose tag is missing or is not a SpotCategory are ignored instead of reaching the
        // listener.
        val category = view?.tag as? SpotCategory ?: return
        listener.onCategorySelected(category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // maps the view type back to its MapItem.ViewType
        val itemViewType = MapItem.RowType.from(viewType)
        return when (itemViewType) {
            // The header's menu reports its clicks to this adapter, so they go through the same
            // tag check in onClick.
            MapItem.RowType.HEADER -> CategoryViewHolder.CategoryMenuHolder(CategoryMenu(parent.context).apply {
                setOnMenuItemClickListener(this@CategoryAdapter)
            })
            MapItem.RowType.ITEM -> {
                val binding = DataBindingUtil.inflate<CategoryCellBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.map_spot_category_cell,
                        parent,
                        false)
                // The colours come from the store's state and may be null if the store or its
                // state is absent; executePendingBindings applies them at once, so the cell is
                // styled before its first bind.
                binding.colors = parent.context.store?.state?.colors
                binding.executePendingBindings()
                CategoryViewHolder.CategoryCellHolder(binding.root.apply {
                    setOnClickListener(this@CategoryAdapter)
                })
            }
        }
    }

    /**
     * Sealed, so the when in onBindViewHolder covers every holder kind.
     */
    sealed class CategoryViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

        open fun getItemView(): View = root

        class CategoryMenuHolder(
                val menu: CategoryMenu
        ) : CategoryViewHolder(menu), DividerSkipDecoration.NoDividerMarker {
            override fun getItemView(): View = menu
        }

        class CategoryCellHolder(val container: View) : CategoryViewHolder(container) {

            /**
             * The views are looked up once when the holder is created, not on every bind.
             */
            val title: TextView =
                    container.findViewById(R.id.map_spot_category_cell_text)
            val icon: FloatingActionButton =
                    container.findViewById(R.id.map_spot_category_cell_icon)

            override fun getItemView(): View = container

        }
    }

}
