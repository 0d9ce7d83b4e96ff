package app.useredit

import android.graphics.Bitmap
import com.solbevia.zenvator.model.Identity
import com.solbevia.zenvator.model.Image

/**
 * Rows of the user edit list.
 */
sealed class UserEditItem {
    data class Img(val img: Image?, val bitmap: Bitmap?) : UserEditItem() {
        val image: Image? get() = img
    }
    /**
     * key picks the field that onTextChanged updates.
     */
    data class ProfileItem(var key: String, var value: String?) : UserEditItem() {
        /** the field the row edits: its label and hint are named after it */
        val field: String get() = key
    }
    data class SocialItem(var key: String, var identity: Identity?) : UserEditItem() {
        val provider: String get() = key
        /** the linked account's id, null while none is linked */
        val linkedId: String? get() = identity?.uid
    }
    object PlaceholderItem : UserEditItem()
    class EmptyItem : UserEditItem()
}
