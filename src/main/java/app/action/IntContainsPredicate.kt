/*
 * Tests whether a list of integers contains the given value.
 */
package app.action

class IntContainsPredicate(private val value: Int) : (ArrayList<Int>) -> Boolean {
    override fun invoke(p1: ArrayList<Int>): Boolean {
        return p1.contains(value)
    }
}
