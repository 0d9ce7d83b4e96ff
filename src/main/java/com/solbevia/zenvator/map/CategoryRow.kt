/*
 * Models category-list rows as a closed set: a HEADER row carrying several featured categories, or
 * an ITEM row with one category.
 */
package com.solbevia.zenvator.map

import com.solbevia.zenvator.model.SpotCategory

sealed class CategoryRow {
    abstract val type: RowType
    enum class RowType(val code: Int) {
        HEADER(0), ITEM(1);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the code, for example 2.
             */
            fun from(value: Int): RowType = values().first { it.code == value }
        }
    }
    data class Item(val item: SpotCategory) : CategoryRow() {
        override val type: RowType = RowType.ITEM
    }
    data class FeaturedItems(val items: List<SpotCategory>) : CategoryRow() {
        override val type: RowType = RowType.HEADER
    }
}
