package app.store2

/**
 * Forwards map effects to the view as ViewEvent.Map2.
 */
class OrderMapper(private val onEvent : (ViewEvent) -> Unit): (MapEffect) -> Unit {
    override fun invoke(it: MapEffect) {
        onEvent(ViewEvent.Map2(it))
    }
}
