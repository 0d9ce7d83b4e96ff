/*
 * Dialog support for screens that keep one current dialog. showMessage and showError first dismiss
 * whatever getCurrentDialog returns, then build and show a new dialog, then pass it to showDialog
 * so the host can track it. The default interface methods pass the host itself to those helpers.
 * Confirmation wraps an AlertDialogShower in an Observable and returns a Single<Boolean> built
 * from that Observable's first emission.
 */
package app.analytics

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.context.util.stringByName
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.Observable

interface DialogHost {

    object DialogHelpers {

        fun showMessage(host: DialogHost, context: Context, title: String?, message: String?) {
            host.getCurrentDialog()?.dismiss()

            // This dialog has no buttons and uses setCancelable(false), so it stays until code
            // dismisses it, for example the next showMessage or showError through
            // getCurrentDialog.
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .show()
            host.showDialog(dialog)
        }

        fun showError(host: DialogHost, context: Context, title: String?, throwable: Throwable) {
            host.getCurrentDialog()?.dismiss()

            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(throwable.message)
                .setPositiveButton("Ok", null)
                .create()
            dialog.show()
            host.showDialog(dialog)
        }

        fun confirm(
            host: DialogHost,
            context: Context,
            title: String?,
            message: String?,
            positiveButtonText: String,
            negativeButtonText: String,
            cancelable: Boolean
        ): io.reactivex.Single<Boolean> {
            val dialog = AlertDialogShower(
                context,
                title,
                message,
                cancelable,
                positiveButtonText,
                negativeButtonText
            )
            // firstOrError takes the first Boolean the shower emits; if the source completes
            // without emitting, the Single fails with NoSuchElementException.
            return Observable.create(dialog).firstOrError()
        }

    }

    fun getCurrentDialog(): AlertDialog?

    fun showDialog(dialog: AlertDialog)

    /** [DialogHelpers.showMessage] as the screens call it, on themselves. */
    fun showMessage(context: Context, title: String?, message: String?) = DialogHelpers.showMessage(this, context, title, message)

    /** [DialogHelpers.showError] as the screens call it, on themselves. */
    fun showError(context: Context, title: String?, throwable: Throwable) = DialogHelpers.showError(this, context, title, throwable)

    /**
     * Button labels default to the strings named ok_button and cancel_button, and fall back to Ok
     * and Cancel when a lookup returns null.
     */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveButtonText: String = context.stringByName("ok_button") ?: "Ok",
        negativeButtonText: String = context.stringByName("cancel_button") ?: "Cancel",
        cancelable: Boolean = true
    ): io.reactivex.Single<Boolean> = DialogHelpers.confirm(
        this, context, title, message, positiveButtonText, negativeButtonText, cancelable
    )
}
