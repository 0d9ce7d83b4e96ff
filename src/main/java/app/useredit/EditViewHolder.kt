package app.useredit

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** The user editor's rows (UserEditAdapter's view types); each reports its taps and edits to the listener. */
sealed class EditViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** The profile image: the button picks a new one. */
    class ImageHolder(view: View, private val listener: EditListener?) : EditViewHolder(view), View.OnClickListener {
        val image: ImageView = view.findViewById(R.id.user_edit_image_thumb)
        val button: MaterialButton = view.findViewById(R.id.user_edit_image_button)

        override fun onClick(v: View?) {
            listener?.pickImageFromGallery()
        }
    }

    /** A profile field; its edits go to the item the field is tagged with, the enter key finishes. */
    class TextHolder(view: View, private val listener: EditListener?) : EditViewHolder(view), TextWatcher, View.OnKeyListener {
        val label: TextView = view.findViewById(R.id.user_edit_text_label)
        val editText: TextInputEditText = view.findViewById(R.id.user_edit_text_input)

        override fun afterTextChanged(s: Editable?) {
            val item = editText.tag as? UserEditItem.ProfileItem ?: return
            if (s != null) listener?.onTextChanged(s, item)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode != KeyEvent.KEYCODE_ENTER || event?.action != KeyEvent.ACTION_UP) return false
            listener?.onDoneClick()
            return true
        }
    }

    /** A social account (Twitter): a tap links or unlinks it. */
    class IdentityHolder(view: View, private val listener: EditListener?) : EditViewHolder(view), View.OnClickListener {
        val image: ImageView = view.findViewById(R.id.user_edit_identity_icon)
        val statusText: TextView = view.findViewById(R.id.user_edit_identity_status)
        val actionText: TextView = view.findViewById(R.id.user_edit_identity_action)
        val linkView: View = view.findViewById(R.id.user_edit_identity_background)

        override fun onClick(v: View?) {
            (v?.tag as? UserEditItem.SocialItem)?.let { listener?.onSocialItemClicked(it) }
        }
    }

    /** Registration and sign-in for a guest; the editor lists no such row (refreshItems adds no EmptyItem). */
    class AccountHolder(view: View, private val listener: EditListener?) : EditViewHolder(view), View.OnClickListener {
        val messageText: TextView = view.findViewById(R.id.user_edit_account_message)
        val registerButton: MaterialButton = view.findViewById(R.id.user_edit_account_registration_button)
        val signInButton: MaterialButton = view.findViewById(R.id.user_edit_account_signin_button)

        override fun onClick(v: View?) {}
    }

    class SpaceHolder(view: View) : EditViewHolder(view)
}
