/*
 * Reads the reservation slice from whatever app state the supplier returns on each call.
 */
package app.store2

class FieldSelector(private val source: () -> AppState): (() -> ReservationState) {

    override fun invoke(): ReservationState {
        return source().reservation
    }
}
