/*
 * Row models for the reservations list, one subtype per row kind, each matched by the
 * ReservationViewHolder subtype of the same stem.
 */
package reservation

import com.solbevia.zenvator.model.Information
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.ReservationCategory

sealed class ReservationItem {
  data class ReservationCardItem(var reservation: Reservation) : ReservationItem()
  data class TaskItem(var task: ReservationAction) : ReservationItem()
  data class InfoItem(var information: Information, var needDivider: Boolean) : ReservationItem()
  data class PassCarouselItem(var passBundles: List<PassBundle>) : ReservationItem()
  data class SpacePassItem(var pass: PassBundle) : ReservationItem()
  data class CategoryItem(var category: ReservationCategory) : ReservationItem()
  /**
   * A plain class with no fields, so two instances are equal only when they are the same object.
   */
  class EmptyItem : ReservationItem()
}
