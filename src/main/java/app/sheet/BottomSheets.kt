package app.sheet

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Called from a bottom sheet's onStart: the sheet opens at its full height and a drag down closes
 * it, without stopping half way.
 */
fun setupBottomSheet(fragment: DialogFragment) {
    val sheet = fragment.dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    BottomSheetBehavior.from(sheet).apply {
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}
