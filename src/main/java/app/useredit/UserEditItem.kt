package app.useredit

import android.graphics.Bitmap
import com.solbevia.zenvator.model.Identity
import com.solbevia.zenvator.model.Image

/**
 * Rows of the user edit list.
 */
sealed class UserEditItem {
    data class Img(val img: Image?, val bitmap: Bitmap?) : UserEditItem()
    /**
     * key picks the field that onTextChanged updates.
     */
    data class ProfileItem(var key: String, var value: String?) : UserEditItem()
    data class SocialItem(var key: String, var identity: Identity?) : UserEditItem()
    object PlaceholderItem : UserEditItem()
    class EmptyItem : UserEditItem()
}
