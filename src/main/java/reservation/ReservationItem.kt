package reservation

import com.solbevia.zenvator.model.Information
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.ReservationCategory

/**
 * One subclass per list row type. The data classes compare by content. EmptyItem has no fields and
 * uses identity equality, so two instances are never equal.
 */
sealed class ReservationItem {
  data class ReservationCard(var reservation: Reservation) : ReservationItem()
  data class Task(var task: ReservationAction) : ReservationItem()
  data class Info(var item: Information, var needDivider: Boolean) : ReservationItem()
  data class PassCarousel(var passBundles: List<PassBundle>) : ReservationItem()
  data class SpacePass(var pass: PassBundle) : ReservationItem()
  data class Category(var category: ReservationCategory) : ReservationItem()
  class EmptyItem : ReservationItem()
}
