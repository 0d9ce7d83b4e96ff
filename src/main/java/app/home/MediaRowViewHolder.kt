/*
 * Holds a home row with a horizontal list of media and a read-more button. When the holder is
 * created, its setup adds a padding decoration to the inner list once. It sends the button's click
 * to the listener's refresh callback.
 */
package app.home

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.dpToPx
import app.ui.zenvator.GridPaddingDecoration
import com.galtatro.R

internal class MediaRowViewHolder(
        view: View,
        val rowPosition: Int,
        val listener: HomeListener
): BaseViewHolder(view), View.OnClickListener {

    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context,
            LinearLayoutManager.HORIZONTAL, false)
    var recyclerView: RecyclerView

    init {
        recyclerView = view.findViewById(R.id.home_media_recycler_view)
        // The 10 dp and 15 dp values are converted to pixels and truncated to whole pixels.
        recyclerView.addItemDecoration(
                GridPaddingDecoration(itemView.context.dpToPx(10f).toInt(),
                        itemView.context.dpToPx(15f).toInt(), 1))
        view.findViewById<AppCompatButton>(R.id.home_media_read_more_button).apply {
            setOnClickListener(this@MediaRowViewHolder)
        }
    }

    override fun onClick(view: View?) {
        listener.onRefresh()
    }
}
