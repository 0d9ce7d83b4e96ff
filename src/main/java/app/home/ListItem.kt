package app.home

/**
 * Each row reports a viewType. Item, CustomItem and QuestionnaireItem all report ITEM, so they
 * share one row layout.
 */
internal sealed class ListItem {
    abstract val viewType: ListItemType

    data class Header(val name: String?) : ListItem() {
        override val viewType = ListItemType.HEADER
    }

    data class Item(val id: Int, val name: String?) : ListItem() {
        override val viewType = ListItemType.ITEM
    }

    data class CustomItem(val id: Int, val item: SettingCustomItem) : ListItem() {
        override val viewType = ListItemType.ITEM
    }

    data class QuestionnaireItem(val id: Int, val name: String?, val questionnaireId: Int) : ListItem() {
        override val viewType = ListItemType.ITEM
    }

    data class InfoItem(val id: Int, val name: String?) : ListItem() {
        override val viewType = ListItemType.INFO_ITEM
    }

    data class SwitchItem(val id: Int, val name: String?, var isChecked: Boolean) : ListItem() {
        override val viewType = ListItemType.SWITCH_ITEM
    }

    /**
     * Codes are distinct, zero to three, one per row layout.
     */
    enum class ListItemType(val code: Int) {
        HEADER(0), ITEM(1), INFO_ITEM(2), SWITCH_ITEM(3);

        companion object
    }
}
