/*
 * Implemented by a fragment to learn that the coach dialog was acknowledged.
 */
package app.mytimetable

interface CoachDialogTarget {
    fun onCoachAcknowledged()
}
