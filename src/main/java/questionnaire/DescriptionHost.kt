/*
 * Lets a screen give its title, an optional cached value and an invalidate hook.
 */
package questionnaire

interface DescriptionHost {
    fun onInvalidate() {}
    fun getCachedValue(): Pair<String, Int>?
    fun getScreenTitle(): String?
}
