/*
 * Row models for the congestion list. Each kind exposes an ItemType, and the adapter uses its
 * viewType number to choose the view holder.
 */
package alvato

import com.solbevia.zenvator.model.Congestion
import com.solbevia.zenvator.model.CongestionStatus

sealed class CongestionListItem {

    /**
     * These numbers must stay unique, because onCreateViewHolder looks up the ItemType by them.
     */
    enum class ItemType(val viewType: Int) {
        STATUSES(0), ITEM(1)
    }

    abstract val type: ItemType

    data class Statuses(val statuses: List<CongestionStatus>) : CongestionListItem() {
        override val type = ItemType.STATUSES
    }

    data class Item(val item: Congestion) : CongestionListItem() {
        override val type = ItemType.ITEM
    }

}
