package flux

/**
 * What happened to one of the user's reservations; ReservationOrderUpdater refetches the orders
 * after each of these.
 */
sealed class ReservationChange {
    object Created : ReservationChange()

    object Updated : ReservationChange()

    object Canceled : ReservationChange()
}
