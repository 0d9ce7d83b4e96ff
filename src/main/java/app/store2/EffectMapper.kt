/*
 * Wraps each reservation effect as ViewEvent.Reservation and hands it to onEvent.
 */
package app.store2

class EffectMapper(
    private val onEvent : (ViewEvent) -> Unit
) : (ReservationEffect) -> Unit {
    override fun invoke(it: ReservationEffect) {
        onEvent(ViewEvent.Reservation(it))
    }
}
