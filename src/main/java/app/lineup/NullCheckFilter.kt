/*
 * A predicate over reservation orderables that returns true only for a null orderable.
 */
package app.lineup

import com.solbevia.zenvator.model.ReservationOrderable

object NullCheckFilter : (ReservationOrderable?) -> Boolean {
    override fun invoke(target: ReservationOrderable?): Boolean {
        return target == null
    }
}
