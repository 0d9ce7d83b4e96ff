/*
 * Sends a sheet's message, error and confirm dialogs through DialogHost.DialogHelpers by wrapping
 * itself in a small DialogHost adapter. The adapter reads and writes currentDialog, so the
 * implementer's property holds the only dialog state.
 */
package app.analytics

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.context.util.stringByName

/**
 * DialogHost for a sheet (a DialogFragment, whose own getDialog() is the sheet's window): the
 * dialog it tracks is currentDialog; the message helpers are DialogHost's.
 */
interface SheetDialogHost {
    var currentDialog: AlertDialog?

    fun showMessage(context: Context, title: String?, message: String?) =
        DialogHost.DialogHelpers.showMessage(dialogHost(), context, title, message)

    fun showError(context: Context, title: String?, throwable: Throwable) =
        DialogHost.DialogHelpers.showError(dialogHost(), context, title, throwable)

    /**
     * When stringByName finds no ok_button or cancel_button string, the buttons fall back to the
     * fixed English labels.
     */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveButtonText: String = context.stringByName("ok_button") ?: "Ok",
        negativeButtonText: String = context.stringByName("cancel_button") ?: "Cancel",
        cancelable: Boolean = true
    ): io.reactivex.Single<Boolean> = DialogHost.DialogHelpers.confirm(
        dialogHost(), context, title, message, positiveButtonText, negativeButtonText, cancelable
    )

    /**
     * A new adapter is built on every call and keeps no state itself: showDialog's write lands in
     * currentDialog, where getCurrentDialog reads it back.
     */
    private fun dialogHost(): DialogHost = object : DialogHost {
        override fun getCurrentDialog() = currentDialog

        override fun showDialog(dialog: AlertDialog) {
            currentDialog = dialog
        }
    }
}
