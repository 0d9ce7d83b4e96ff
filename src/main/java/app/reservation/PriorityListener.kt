/*
 * Receives the order category a user picked from the batch list.
 */
package app.reservation

import com.solbevia.zenvator.model.OrderCategory

interface PriorityListener {
  fun selectPriority(priority: OrderCategory)
}
