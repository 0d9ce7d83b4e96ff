/*
 * Orders spot categories by descending priority, the same order as the map state's category
 * comparator.
 */
package app.lineup

import com.solbevia.zenvator.model.SpotCategory

class SpotCategoryComparator<T> : Comparator<SpotCategory> {
    override fun compare(first: SpotCategory, second: SpotCategory): Int {
        return compareValues(second.priority, first.priority)
    }
}
