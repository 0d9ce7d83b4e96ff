/*
 * Forwards each like effect to onEvent, wrapped as ViewEvent.Timetable.
 */
package app.store2

class ErrorMapper(private val onEvent : (ViewEvent) -> Unit) : (LikeEffect) -> Unit {
    override fun invoke(it: LikeEffect) {
        onEvent(ViewEvent.Timetable(it))
    }
}
