/*
 * Orders GarviDor objects by their createdAt time in ascending order, so earlier ones sort first.
 */
package app.store2

import com.solbevia.zenvator.model.GarviDor
import java.util.Comparator

class GarviDorDateComparator: Comparator<GarviDor> {
    override fun compare(o: GarviDor, o1: GarviDor): Int {
        return compareValues(o.createdAt.time,o1.createdAt.time)
    }
}
