/*
 * Shows a full-screen coach dialog with no title and a transparent window background. Tapping its
 * button tells the target fragment that the coach was acknowledged, then dismisses the dialog.
 */
package app.mytimetable

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.galtatro.R

class CoachDialogFragment : DialogFragment(), View.OnClickListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity()).apply {
            // The window feature must be requested before setContentView, or the framework throws.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setContentView(R.layout.coach_dialog)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            findViewById<MaterialButton>(R.id.coach_dialog_button).let {
                it.setOnClickListener(this@CoachDialogFragment)
            }
        }
    }

    /**
     * If there is no target fragment, or it does not implement CoachDialogTarget, the tap just
     * dismisses.
     */
    override fun onClick(view: View?) {
        (targetFragment as? CoachDialogTarget)?.onCoachAcknowledged()
        dismiss()
    }
}
