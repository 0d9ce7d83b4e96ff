/*
 * Shows a themed date picker dialog and passes the chosen date to its target fragment. setDate
 * stores a tag and the initial year, month and day in the fragment arguments. onCreateDialog reads
 * them back and remembers the tag, and onDateSet hands the date and that tag to a
 * DatePickerListener target.
 */
package app.context.util

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.galtatro.R

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    var selectedTag = 0
    companion object
    fun setDate(tag: Int, year: Int, month: Int, dayOfMonth: Int) {
        arguments = Bundle().apply {
            putInt("tag_key", tag)
            putInt("year_key", year)
            putInt("month_key", month)
            putInt("day_of_month_key", dayOfMonth)
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an arguments bundle the tag is 0 and the first date shown comes from the
        // fallbacks 2000, 1, 1; the month is zero-based, as DatePickerDialog expects.
        selectedTag = arguments?.getInt("tag_key") ?: 0
        return DatePickerDialog(
                requireContext(),
                R.style.ZenvatorTheme_DatePickerDialog,
                this,
                arguments?.getInt("year_key") ?: 2000,
                arguments?.getInt("month_key") ?: 1,
                arguments?.getInt("day_of_month_key") ?: 1
        )
    }
    /**
     * Nothing happens when there is no target or the target is not a DatePickerListener.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        (targetFragment as? DatePickerListener)?.onDateChosen(selectedTag, year, month, dayOfMonth)
    }
}
