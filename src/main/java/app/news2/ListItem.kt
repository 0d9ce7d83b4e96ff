/*
 * Wraps each kind of notice-board row in one sealed type, so a single list can mix section
 * headers, news, notices and congestion entries. Each subclass reports a fixed ItemType.
 */
package app.news2

import com.solbevia.zenvator.model.Congestion
import com.solbevia.zenvator.model.Notice
import com.solbevia.zenvator.model.SpecialNews

sealed class ListItem {

    abstract val type: ItemType

    /**
     * The integer values run from 0 to 3, a distinct value for each subclass.
     */
    enum class ItemType(val value: Int) {
        SECTION_HEADER(0),
        NEWS(1),
        NOTICE(2),
        CONGESTION(3);

        companion object
    }

    data class SectionHeader(val title: String) : ListItem() {
        override val type = ItemType.SECTION_HEADER
    }
    data class NewsItem(val news: SpecialNews) : ListItem() {
        override val type = ItemType.NEWS
    }
    data class NoticeItem(val item: Notice) : ListItem() {
        override val type = ItemType.NOTICE
    }
    data class CongestionItem(val item: Congestion) : ListItem() {
        override val type = ItemType.CONGESTION
    }
}
