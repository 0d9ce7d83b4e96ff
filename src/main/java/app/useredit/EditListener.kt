/*
 * EditViewHolder's rows call it: the image row asks for the gallery, a text row reports its edits
 * and treats enter as done, and an identity row reports its item.
 */
package app.useredit

import android.text.Editable
import com.google.android.material.textfield.TextInputEditText

/** What the user editor's rows report to the editor. */
interface EditListener {
    fun onEditCancelled()

    fun onDoneClick()

    fun pickImageFromGallery()

    fun onProfileFieldFocused(textField: TextInputEditText, item: UserEditItem.ProfileItem): Boolean

    fun onSocialItemClicked(item: UserEditItem.SocialItem)

    fun onTextChanged(editable: Editable, item: UserEditItem.ProfileItem)
}
