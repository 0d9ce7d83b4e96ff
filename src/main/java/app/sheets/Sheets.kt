package app.sheets

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A navigation sheet opens at its full height: it is expanded, and dragging it down closes it
 * rather than stopping half way.
 */
fun onSheetStarted(sheet: BottomSheetDialogFragment) {
    val behavior = (sheet.dialog as? BottomSheetDialog)?.behavior ?: return
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}
