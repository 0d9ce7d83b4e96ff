package app.signout

import android.content.DialogInterface
import app.callback.CallbackDispatcher
import app.context.util.preferences
import app.context.util.stringByName
import app.helpers.getNavigator
import app.home.SettingsFragment
import app.rx.applyCompletableSchedulers
import app.store2.Action
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.zenvator.model.User
import io.reactivex.Completable

/**
 * OK in the settings' sign-out confirmation. The account's session token is dropped, so the
 * guest that SignedOut sets up next signs up with a new one; a progress dialog shows meanwhile,
 * and a failure shows the settings' sign-out error (CallbackDispatcher kind 24).
 */
class SignOutClickListener(private val fragment: SettingsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment.context ?: return
        val store = fragment.getNavigator() ?: return
        fragment.progressDialog = MaterialAlertDialogBuilder(context)
            .setMessage(context.stringByName("progress_title"))
            .setCancelable(false)
            .show()
        Completable.fromAction { check(context.preferences.edit().remove("token").commit()) { "The session token was not dropped" } }
            .applyCompletableSchedulers()
            .subscribe({
                fragment.progressDialog?.dismiss()
                store.dispatch(Action.SignedOut(User("")))
            }, CallbackDispatcher(fragment, context))
    }
}
