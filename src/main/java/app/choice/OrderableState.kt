package app.choice

/**
 * How a choice stands in the list it is shown in: chosen here, chosen under another heading
 * (HIGHLIGHTED: choosing it here moves it), or not chosen.
 */
enum class OrderableState {
    UNSELECTED,
    SELECTED,
    HIGHLIGHTED
}
