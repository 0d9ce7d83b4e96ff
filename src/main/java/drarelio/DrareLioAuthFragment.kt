/*
 * A code-entry screen with four text fields: after any edit, focus moves to the next field. The
 * send button joins the fields in order into one code and submits it for the current reservation's
 * drareLio through the navigator's API. The help button opens the "auth_code" help page in the
 * parent fragment. Dialogs passed to showDialog are kept so getCurrentDialog can return them.
 */
package drarelio

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.DialogHost
import app.analytics.hideKeyboard
import app.context.util.ChildFragmentListener
import app.context.util.ToolbarContent
import app.databinding.AuthCodeBinding as FragmentDrareLioAuthBinding
import app.dispatch.TaskDispatcher
import app.helpers.getStringValue
import app.helpers.navigator
import app.rx.applySchedulers
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.galtatro.R
import com.solbevia.zenvator.api.DrareLioAuthParams
import com.solbevia.zenvator.model.Help
import help.rows.HelpDetailFragment

class DrareLioAuthFragment : Fragment(), DialogHost, View.OnClickListener, View.OnKeyListener, TextWatcher,
    ToolbarContent {

    companion object

    /**
     * Holds the last dialog given to showDialog; getCurrentDialog returns it.
     */
    @JvmField var alertDialog: AlertDialog? = null
    /**
     * List order sets both the order the code is joined in and the order focus moves in.
     */
    private var editTexts = ArrayList<TextInputEditText>()

    override val title2: String
        get() {
            return getStringValue("ticket_registration").orEmpty()
        }

    override fun afterTextChanged(s: Editable?) {
        // If no field has focus, indexOfFirst gives -1, so the check below moves focus to the
        // first field.
        val index: Int = editTexts.map {
            (it.isFocused)
        }.indexOfFirst {
            it
        }
        // With four fields and focus on index 2, 3 < 4 and field 3 gets focus; on index 3, 4 < 4
        // fails and the keyboard is hidden instead.
        if (index + 1 < editTexts.size) {
            editTexts[index + 1].requestFocus()
        } else {
            // 最後の入力欄ならキーボードを閉じる
            editTexts[index].hideKeyboard()
        }
    }
    override val menuResId: Int?
        get() = R.id.menu_help

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun showDialog(dialog: AlertDialog) {
        alertDialog = dialog
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ticket_registration_auth_send_button -> {
                // Each early return drops the click silently when the context, API or
                // reservation's drareLio is absent.
                val context: Context = (context ?: return)
                val api = navigator?.state?.api ?: return
                val drareLio = navigator?.state?.reservation?.drareLio ?: return
                // Null texts are skipped and empty fields add nothing, so fields "1", "2", empty
                // and "4" give "124".
                val code = editTexts.mapNotNull { it.text }.joinToString("")
                showMessage(context, context.getString(R.string.ticket_registration_progress), "")
                // A successful result goes to a TaskDispatcher built on this fragment; any error
                // is shown with the same context.
                api.drareLioApi.updateDrareLio(drareLio.id, DrareLioAuthParams(code)).applySchedulers()
                    .subscribe(TaskDispatcher(this), { error ->
                        showError(context, null, error)
                    })
            }
            R.id.ticket_registration_auth_help_button -> {
                // Falls back to a new Help("auth_code") when the state has no entry of that name
                // or no help list. Nothing opens unless the parent fragment is a
                // ChildFragmentListener.
                val help = navigator?.state?.help?.items?.firstOrNull { it.name == "auth_code" }
                    ?: Help("auth_code")
                (parentFragment as? ChildFragmentListener)?.showChildFragment(HelpDetailFragment().apply { withHelp(help) }, "help")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentDrareLioAuthBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_registration_auth, container, false)
        // Colors and strings are null when there is no navigator state.
        binding.colors = navigator?.state?.colors
        binding.setStrings(navigator?.state?.strings)
        val root = binding.root
        activity ?: return root
        return root
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Enter in a code field hides the keyboard and consumes the event; all other keys pass
        // through.
        if (keyCode == KeyEvent.KEYCODE_ENTER && v is TextInputEditText) {
            v.hideKeyboard()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.ticket_registration_auth_help_button).setOnClickListener(this)
        view.findViewById<MaterialButton>(R.id.ticket_registration_auth_send_button).setOnClickListener(this)
        // A fresh list on each view creation keeps fields from an earlier view out of the code.
        editTexts = ArrayList()
        editTexts.add(view.findViewById(R.id.ticket_registration_auth_code_edit_text_0))
        editTexts.add(view.findViewById(R.id.ticket_registration_auth_code_edit_text_1))
        editTexts.add(view.findViewById(R.id.ticket_registration_auth_code_edit_text_2))
        editTexts.add(view.findViewById(R.id.ticket_registration_auth_code_edit_text_3))
        // This fragment is the single watcher and key listener shared by all four fields.
        editTexts.forEach { it.addTextChangedListener(this) }
        editTexts.forEach { it.setOnKeyListener(this) }
    }

    override fun getCurrentDialog(): AlertDialog? {
        return alertDialog
    }
}
