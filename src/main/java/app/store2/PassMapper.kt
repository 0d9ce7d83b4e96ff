/*
 * Wraps each side effect as ViewEvent.Lineup and passes it to onEvent.
 */
package app.store2

class PassMapper(private val onEvent : (ViewEvent) -> Unit): (SideEffect) -> Unit {
    override fun invoke(it: SideEffect) {
        onEvent(ViewEvent.Lineup(it))
    }
}
