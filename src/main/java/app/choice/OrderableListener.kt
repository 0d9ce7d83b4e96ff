package app.choice

/**
 * Implemented by the parent of a ChoiceFragment: told which item was chosen in it.
 */
interface OrderableListener {
    fun applyOrderableChange(fragment: ChoiceFragment, item: ChoiceAdapter.Item)
}
