/*
 * Models tenant-list rows as a sealed hierarchy of header, tenant row and trailing space, each
 * reporting a view type.
 */
package app.tenantlist

import com.solbevia.zenvator.model.Tenant

internal sealed class ListItem {
    abstract val viewType: ViewType

    object SpaceItem : ListItem() {
        override val viewType: ViewType
            get() = ViewType.SPACE
    }

    object HeaderItem : ListItem() {
        override val viewType: ViewType
            get() = ViewType.HEADER
    }

    data class Item(val tenant: Tenant, val isCurrent: Boolean) : ListItem() {
        override val viewType: ViewType = ViewType.ITEM
    }

    /**
     * The code values are what the adapter hands to RecyclerView and later matches back to a type.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        ITEM(1),
        SPACE(2);

        companion object
    }

}
