package app.ui.category

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.context.util.imageByName
import app.context.util.store
import app.databinding.FloatingButtonBinding
import app.theme.loadImage
import com.galtatro.R
import com.solbevia.zenvator.model.SpotCategory

/**
 * The featured spot categories above the category list (the map's categories sheet, first row): a
 * button per category, each a map_featured_spot_category_menu_item. A tap hands the button to the
 * click listener with the category as its tag.
 */
class CategoryMenu(context: Context) : LinearLayout(context) {
    private var listener: View.OnClickListener? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setOnMenuItemClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    /** Replaces the buttons with one per category, in the given order. */
    fun setCategories(categories: List<SpotCategory>) {
        removeAllViews()
        for (category in categories) {
            val binding = DataBindingUtil.inflate<FloatingButtonBinding>(
                LayoutInflater.from(context), R.layout.map_featured_spot_category_menu_item, this, true)
            binding.setColors(context.store?.state?.colors)
            binding.fab.backgroundTintList = ColorStateList.valueOf(category.resolveColor(context))
            binding.fab.loadImage(context.imageByName("map_icon_${category.icon}"))
            binding.textView.text = category.resolveLocalizedName(context)
            binding.root.tag = category
            binding.root.setOnClickListener { listener?.onClick(it) }
        }
    }
}
