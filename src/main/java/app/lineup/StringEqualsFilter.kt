/*
 * A predicate that matches only strings equal to the value given at construction.
 */
package app.lineup

class StringEqualsFilter(private val expectedValue: String) : (String) -> Boolean {
    override fun invoke(target: String): Boolean {
        return target == expectedValue
    }
}
