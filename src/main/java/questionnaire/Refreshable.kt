/*
 * Single-method contract for any object that can be asked to refresh.
 */
package questionnaire

interface Refreshable {
    fun refresh()
}
