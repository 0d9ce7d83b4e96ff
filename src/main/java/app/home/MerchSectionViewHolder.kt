/*
 * Sets up the merch strip of a home section. It looks up the strip's RecyclerView and adds a
 * spacing decoration once at construction. The read-more button is wired to call the listener's
 * onDismiss. The horizontal layoutManager and the limit are held as properties and are not applied
 * to the RecyclerView in this class.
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
class MerchSectionViewHolder(
    view: View,
    val limit: Int,
    val listener: HomeListener
) : BaseViewHolder(view), View.OnClickListener {

    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    var recyclerView: RecyclerView

    init {
        recyclerView = view.findViewById(R.id.home_merch_recycler_view)
        val itemDecoration = GridPaddingDecoration(
            itemView.context.dpToPx(10f).toInt(),
            itemView.context.dpToPx(15f).toInt(),
            1
        )
        // Added once per holder in init, so rebinding does not add spacing again.
        recyclerView.addItemDecoration(itemDecoration)

        view.findViewById<AppCompatButton>(R.id.home_merch_read_more_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Any click routed here calls onDismiss, regardless of which view was tapped.
        listener.onDismiss()
    }
}
