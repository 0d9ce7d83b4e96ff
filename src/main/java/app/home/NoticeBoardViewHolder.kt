/*
 * Holds the notice board home row: a titled vertical notice list, a titled horizontal congestion
 * list and a read-more button. Both lists get their decorations while the fields initialise, and
 * each has a layout manager created beside it. The holder is also the button's click listener and
 * sends every click to the home listener's onReload.
 */
package app.home

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import app.ui.zenvator.GridPaddingDecoration
import app.context.util.dpToPx as resolveDimension

class NoticeBoardViewHolder(view: View,
                            val type: Int,
                            selection: Int?,
                            val listener: HomeListener) : BaseViewHolder(view), View.OnClickListener {
    // Keeps the selection passed to the constructor.
    val selection: Int? = selection

    val noticeTitle: TextView = view.findViewById(R.id.home_notice_board_notice_title)
    /**
     * Vertical, matching the divider orientation used by the notice list's decoration.
     */
    val noticeLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    val noticeRecycler: RecyclerView = view.findViewById<RecyclerView>(R.id.home_notice_board_notice_recycler_view).apply {
        addItemDecoration(DividerItemDecoration(itemView.context, LinearLayoutManager.VERTICAL))
    }

    val congestionTitle: TextView = view.findViewById(R.id.home_notice_board_congestion_title)
    /**
     * Horizontal, so congestion entries run side by side.
     */
    val congestionLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    val congestionRecycler: RecyclerView = view.findViewById<RecyclerView>(R.id.home_notice_board_congestion_recycler_view).apply {
        // The spacings 0 and 7 go through resolveDimension and are cut to whole numbers, and the
        // last argument is 1, as in the headlines row.
        addItemDecoration(GridPaddingDecoration(itemView.context.resolveDimension(0f).toInt(),
                itemView.context.resolveDimension(7f).toInt(), 1))
    }

    init {
        // Runs after the field initialisers above, so the lists and titles are already found when
        // the button is wired.
        view.findViewById<AppCompatButton>(R.id.home_notice_board_read_more_button).setOnClickListener(this)
    }
    /**
     * Ignores which view was clicked; any click routed here triggers a reload.
     */
    override fun onClick(view: View?) {
        listener.onReload()
    }
}
