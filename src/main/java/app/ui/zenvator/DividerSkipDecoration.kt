/*
 * Divider decoration that lets each view holder opt out. Holders with the marker interface get no
 * offset, holders implementing the dividable interface decide per item, and all others get the
 * standard divider offset.
 */
package app.ui.zenvator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Extend [DividerItemDecoration] to skip view holder which satisfy following condition.
 * - [NoDividerMarker]
 * - [DividableItem.hasDivider]
 */
class DividerSkipDecoration(context: Context, orientation: Int)
    : DividerItemDecoration(context, orientation) {

    interface NoDividerMarker

    interface DividableItem {
        fun hasDivider() : Boolean
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        // The marker is checked first, so a holder implementing both interfaces gets a zero offset
        // whatever hasDivider returns.
        when {
            viewHolder is NoDividerMarker -> {
                outRect.set(0, 0, 0, 0)
            }
            viewHolder is DividableItem -> {
                // Asked each time offsets are computed, so a rebind that changes the answer
                // applies on the next layout.
                if (viewHolder.hasDivider()) {
                    super.getItemOffsets(outRect, view, parent, state)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
