/*
 * Item offsets in two modes. Mode 0 treats positions as a grid of count columns; any other mode
 * spaces a single row and uses count as the padding before the first and after the last item.
 */
package app.ui.zenvator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView horizontal padding decoration
 *
 * < padding > | item | spacing | item | spacing | item | < padding >
 */
class GridPaddingDecoration(
    private val spacing: Int,
    private val count: Int,
    private val mode : Int
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            0 -> {
                // With count 3 and spacing 10, position 4 is row 1, column 1, giving left 5 and
                // top 10.
                val mod = parent.getChildAdapterPosition(view) / count
                val column = parent.getChildAdapterPosition(view) % count

                outRect.set(
                    if (column == 0) 0 else spacing/2,
                    if (mod == 0) 0 else spacing,
                    0, 0)
            }
            else -> {
                // With no adapter this is 0, so no position counts as last.
                val itemCount = parent.adapter?.itemCount ?: 0

                outRect.top = 0
                outRect.bottom = 0
                outRect.right = if (parent.getChildAdapterPosition(view) == itemCount - 1) count
                else spacing
                outRect.left = if (parent.getChildAdapterPosition(view) == 0) count
                else 0
            }
        }
    }
}
