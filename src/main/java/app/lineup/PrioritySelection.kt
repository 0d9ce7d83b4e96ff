/*
 * Either no priority is chosen, or one order category is chosen as the priority.
 */
package app.lineup

import com.solbevia.zenvator.model.OrderCategory

sealed class PrioritySelection {
    object Cleared : PrioritySelection()
    data class Selected(val priority: OrderCategory) : PrioritySelection()
}
