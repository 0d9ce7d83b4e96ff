package app.ui.zenvator

/**
 * Span size helper for [GridLayoutManager]
 *
 * @param spanCount : column count
 */
class SpanGridHelper(val spanCount: Int) {

    /**
     * Only positions added through addGroup get an entry; any other position reads as 1 in
     * getSpanSize.
     */
    private val spanSizes = HashMap<Int, Int>()
    val groupIndices = HashMap<Int, Int>()

    private var groupIndex = 0
    private var itemIndex = 0

    /**
     * Add group.
     *
     * @param itemCount : item count of this group
     */
    fun addGroup(itemCount: Int) {
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                spanSizes[itemIndex] = spanCount
                groupIndices[itemIndex] = groupIndex
                itemIndex++
            }
        }
        // The group counter advances even for an empty group. For example, addGroup(2),
        // addGroup(0), addGroup(1) gives positions 0 and 1 group 0 and position 2 group 2.
        groupIndex++
    }

    /**
     * Span value recorded for the position, or 1 if none was recorded.
     *
     * @param position : target position
     */
    fun getSpanSize(position: Int): Int {
        return spanSizes[position] ?: 1
    }
}
