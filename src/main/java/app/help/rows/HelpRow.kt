package help.rows

import com.solbevia.zenvator.model.Help

/**
 * Every row reports a fixed Kind: Header gives HEADER, Item gives ITEM.
 */
sealed class HelpRow {
    enum class Kind(val code: Int) {
        HEADER(0),
        ITEM(1);

        companion object
    }

    abstract val kind: Kind

    data class Header(val name: String?) : HelpRow() {
        override val kind: Kind get() = Kind.HEADER
    }

    data class Item(val help: Help) : HelpRow() {
        override val kind: Kind = Kind.ITEM
    }
}
