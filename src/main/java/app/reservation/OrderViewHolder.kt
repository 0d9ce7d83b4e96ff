/*
 * Holds the views of one batch row and turns taps on it into category selections through the
 * PriorityListener it was given.
 */
package app.reservation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R

sealed class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  class ItemViewHolder(val view: View, private val listener: PriorityListener) : OrderViewHolder(view), View.OnClickListener {
    internal val background: View = view.findViewById(R.id.reservation_space_order_batch_item_bg)
    internal val titleText: TextView = view.findViewById(R.id.reservation_space_order_batch_item_title)
    internal val detailText: TextView = view.findViewById(R.id.reservation_space_order_batch_item_detail)

    override fun onClick(v: View?) {
      // The adapter stores the bound PriorityItem in the clicked view's tag; a null view or any
      // other tag is ignored.
      val item = v?.tag as? ListItem.PriorityItem ?: return
      listener.selectPriority(item.priority)
    }

  }
}
