/*
 * Receives a date chosen in DatePickerFragment, with the tag given to setDate echoed back.
 */
package app.context.util

interface DatePickerListener {
    fun onDateChosen(tag: Int, year: Int, month: Int, dayOfMonth: Int)
}
