package app.pass

import android.content.DialogInterface
import app.dispatch.TaskDispatcher
import app.helpers.getNavigator
import app.rx.applySchedulers
import com.galtatro.R
import com.solbevia.zenvator.model.Pass

/**
 * The confirm button of the pass sheet's use and cancel dialogs: [action] 0 uses the pass, 1
 * cancels it, through the pass API. A progress dialog shows while the request runs; the changed
 * pass goes to TaskDispatcher (PassDetailFragment's kind), which closes it, and an error replaces
 * it with the error's message.
 */
class PassConfirmListener(
    private val fragment: PassDetailFragment,
    private val pass: Pass,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment.context ?: return
        val api = fragment.getNavigator()?.state?.api ?: return
        val request = if (action == 0) api.passApi.updatePass(pass.id) else api.passApi.deletePass(pass.id)
        fragment.showMessage(context, context.getString(R.string.progress_title), null)
        request.applySchedulers()
            .subscribe(TaskDispatcher(fragment)) { error -> fragment.showError(context, null, error) }
    }
}
