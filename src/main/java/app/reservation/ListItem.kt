/*
 * Models rows of the reservation batch list; its only kind, PriorityItem, pairs an order category
 * with its chosen orderable, which may be null, and compares the category by reference and the
 * orderable by equals.
 */
package app.reservation

import com.solbevia.zenvator.model.OrderCategory
import com.solbevia.zenvator.model.ReservationOrderable

sealed class ListItem {
  class PriorityItem(val priority: OrderCategory, val orderable: ReservationOrderable?) : ListItem() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PriorityItem) return false

      if (priority !== other.priority) return false
      if (orderable != other.orderable) return false

      return true
    }

    override fun hashCode(): Int {
      return 31 * priority.hashCode() + (orderable?.hashCode() ?: 0)
    }

    override fun toString(): String {
      return "Item(priority=$priority, orderable=$orderable)"
    }

  }
}
