/*
 * Rows of a help list: a header with an optional name, or an item wrapping a Help, each reporting
 * its kind with a numeric code.
 */
package help.rows

import com.solbevia.zenvator.model.Help

sealed class HelpListItem {
    enum class ItemType(val code: Int) {
        HEADER(0),
        ITEM(1);

        companion object
    }

    abstract val kind: ItemType

    data class HeaderItem(val name: String?) : HelpListItem() {
        override val kind: ItemType get() = ItemType.HEADER
    }

    data class HelpItem(val help: Help) : HelpListItem() {
        override val kind: ItemType = ItemType.ITEM
    }
}
