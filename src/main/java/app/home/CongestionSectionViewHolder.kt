/*
 * Sets up the congestion strip of a home section. It finds the strip's RecyclerView and adds its
 * spacing decoration once at construction. The read-more button is routed to the listener's
 * onBackPressed. The horizontal layoutManager and the limit are exposed as properties but are not
 * applied to the RecyclerView here.
 */
package app.home

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.dpToPx
import app.ui.zenvator.GridPaddingDecoration
import com.galtatro.R

internal
class CongestionSectionViewHolder(
    view: View,
    limit: Int?,
    val listener: HomeListener
) : BaseViewHolder(view), View.OnClickListener {

    val limit: Int? = limit
    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    var recyclerView: RecyclerView

    init {
        recyclerView = view.findViewById(R.id.home_congestion_recycler_view)
        // The decoration is added in init rather than at bind time, so rebinding the holder never
        // stacks spacing.
        val itemDecoration = GridPaddingDecoration(
            itemView.context.dpToPx(10f).toInt(),
            itemView.context.dpToPx(15f).toInt(),
            1
        )
        recyclerView.addItemDecoration(itemDecoration)

        view.findViewById<AppCompatButton>(R.id.home_congestion_read_more_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every click this holder receives goes to onBackPressed, whichever view sent it.
        listener.onBackPressed()
    }
}
