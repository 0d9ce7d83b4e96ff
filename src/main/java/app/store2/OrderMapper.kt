package app.store2

/**
 * Forwards map effects to the view as ViewEvent.Map.
 */
class OrderMapper(private val onEvent : (ViewEvent) -> Unit): (MapEffect) -> Unit {
    override fun invoke(it: MapEffect) {
        onEvent(ViewEvent.Map(it))
    }
}
