/*
 * Shows one row per ListItem in a RecyclerView. onCreateViewHolder inflates a themed row and wraps
 * it in an ItemViewHolder, and onBindViewHolder fills the title and detail and routes row taps to
 * the PriorityListener. The item list is fixed at construction, so new content needs a new
 * adapter.
 */
package app.reservation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.ColorsStringsBinding2
import app.context.util.store as stateStore
import com.galtatro.R

class ReservationBatchAdapter(private val items: List<ListItem>, private val listener: PriorityListener) : RecyclerView.Adapter<OrderViewHolder>() {
  enum class ViewType(val viewType: Int) {
    ITEM(0);

    companion object
  }
  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is ListItem.PriorityItem -> ViewType.ITEM.viewType
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
    val store = parent.context.stateStore

    // first throws NoSuchElementException for a view type that is not in ViewType; getItemViewType
    // only returns ITEM's value 0.
    return when (ViewType.values().first { it.viewType == viewType }) {
      ViewType.ITEM -> {
        val binding =
          parent.inflateBinding<ColorsStringsBinding2>(R.layout.reservation_space_order_batch_item).apply {
            // Colors and strings come from the context's store and are null when it has none;
            // executePendingBindings applies them before the row is returned.
            colors = store?.state?.colors
            setStrings(store?.state?.strings)
            executePendingBindings()
          }
        OrderViewHolder.ItemViewHolder(binding.root, listener)
      }
    }
  }

  override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
    when (holder) {
      is OrderViewHolder.ItemViewHolder -> {
        val item = items[position]
        when (item) {
          is ListItem.PriorityItem -> {
            holder.background.apply {
              // The tag is rewritten on every bind, so a recycled row reports its current item
              // when clicked.
              setOnClickListener(holder)
              tag = item
            }
            holder.titleText.setTextOrHide(item.priority.getDisplayName(holder.view.context))
            val orderable = item.orderable
            if (orderable != null) {
              holder.detailText.setTextOrHide(orderable.title)
            } else {
              holder.detailText.setTextOrHide(holder.view.context.stringByName("reservation_space_unselected"))
            }
          }
        }
      }
    }
  }
}
