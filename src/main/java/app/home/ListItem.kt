/*
 * Models the rows of a settings-style list as a sealed hierarchy. Each row reports a ListItemType,
 * so an adapter can pick a layout by type and then read the row's own fields. ItemRow, CustomRow
 * and QuestionnaireRow all share the ITEM type, so their layout cannot be told apart by type
 * alone.
 */
package app.home

sealed class ListItem {
    /**
     * Decides which of the four row layouts a row uses. It does not uniquely identify the
     * subclass.
     */
    abstract val viewType: ListItemType

    data class HeaderRow(val name: String?) : ListItem() {
        override val viewType = ListItemType.HEADER
    }

    data class ItemRow(val id: Int, val name: String?) : ListItem() {
        override val viewType = ListItemType.ITEM
    }

    data class CustomRow(val id: Int, val item: SettingCustomItem) : ListItem() {
        override val viewType = ListItemType.ITEM
    }

    data class QuestionnaireRow(val id: Int, val name: String?, val questionnaireId: Int) : ListItem() {
        override val viewType = ListItemType.ITEM
    }

    data class InfoRow(val id: Int, val name: String?) : ListItem() {
        override val viewType = ListItemType.INFO
    }

    /**
     * checked is a var, so the switch state can be changed on the existing row without building a
     * new one. Because it takes part in the data class equals and hashCode, those results change
     * when it changes.
     */
    data class SwitchRow(val id: Int, val name: String?, var checked: Boolean) : ListItem() {
        override val viewType = ListItemType.SWITCH
    }

    /**
     * code is a fixed integer for each type, from 0 to 3, and is separate from the enum ordinal.
     */
    enum class ListItemType(val code: Int) {
        HEADER(0), ITEM(1), INFO(2), SWITCH(3);

        companion object
    }
}
