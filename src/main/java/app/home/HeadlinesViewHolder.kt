/*
 * Shows the home headlines in a horizontal RecyclerView inside a home row. The holder creates one
 * layout manager and one spacing decoration when it is built. Each call to bind installs a fresh
 * HeadlineAdapter, passing it the headlines, the listener and the grade.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.HomeItem
import app.ui.zenvator.GridPaddingDecoration
import app.context.util.dpToPx as resolveDimension

class HeadlinesViewHolder(val view: View, val listener: HomeListener) : BaseViewHolder(view) {
    companion object {

    }

    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    var recyclerView: RecyclerView = view.findViewById(R.id.home_headline_recycler_view)

    init {
        // The spacings 8 and 11.5 go through resolveDimension and are cut to whole numbers by
        // toInt.
        val decoration = GridPaddingDecoration(itemView.context.resolveDimension(8.0f).toInt(),
                itemView.context.resolveDimension(11.5f).toInt(),
                1)
        // The decoration is added once here rather than in bind, so rebinding the holder does not
        // stack decorations.
        recyclerView.addItemDecoration(decoration)
    }


    public fun bind(headlines: HomeItem.Headlines, grade: Int) {
        with(recyclerView) {
            setHasFixedSize(true)
            // Reuses the single layout manager that this holder owns, instead of making one per
            // bind.
            layoutManager = this@HeadlinesViewHolder.layoutManager
            adapter = HeadlineAdapter(headlines, listener, grade)
            isFocusable = false
        }
    }
}
