/*
 * Holds the user list's row views. UserViewHolder looks up its views once, and bind stores the
 * row's item and shows or hides each service icon. onClick turns a tap on the row background or an
 * icon into exactly one HelpListItem call for that item.
 */
package app.user.list

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImage
import app.context.util.imageByName
import app.context.util.setTextOrHide
import app.context.util.stringByName
import app.databinding.TwoTextColorsBinding
import com.galtatro.R
import com.solbevia.zenvator.model.PublicUser

sealed class UserListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * A user (user_list_user_profile): picture, name and status, and an icon for each service the
     * user has. The row and each icon report to [listener] with the row's item.
     */
    class UserViewHolder(view: View, private val listener: HelpListItem) : UserListViewHolder(view), View.OnClickListener {
        /**
         * The row view must have been inflated through data binding; otherwise getBinding returns
         * null and this throws.
         */
        private val binding: TwoTextColorsBinding = DataBindingUtil.getBinding(view)!!
        private val background: View = view.findViewById(R.id.user_list_user_profile_background)
        private val image: ImageView = view.findViewById(R.id.user_list_user_profile_image)
        private val twitter: ImageView = view.findViewById(R.id.user_list_user_profile_twitter)
        private val facebook: ImageView = view.findViewById(R.id.user_list_user_profile_facebook)
        private val spotify: ImageView = view.findViewById(R.id.user_list_user_profile_spotify)
        private val instagram: ImageView = view.findViewById(R.id.user_list_user_profile_instagram)
        /**
         * Null until bind runs, so onClick ignores taps before then. Each bind replaces it as the
         * holder is reused for another row.
         */
        private var item: UserListItem? = null

        init {
            // All five views share this holder as their listener, so onClick tells them apart by
            // identity.
            listOf(background, twitter, facebook, spotify, instagram).forEach { it.setOnClickListener(this) }
        }

        fun bind(item: UserListItem, user: PublicUser) {
            this.item = item
            val context = itemView.context
            // A user without an image or display name falls back to the no_user_image image and
            // the guest string.
            image.setImage(user.image ?: context.imageByName("no_user_image"))
            binding.titleText.setTextOrHide(user.displayName ?: context.stringByName("guest"))
            binding.subtitleText.setTextOrHide(user.statusText)
            twitter.visibility = if (user.findTwitterIdentity() == null) View.GONE else View.VISIBLE
            facebook.visibility = if (user.findFacebookIdentity() == null) View.GONE else View.VISIBLE
            spotify.visibility = if (user.findSpotifyIdentity() == null) View.GONE else View.VISIBLE
            instagram.visibility = if (user.instagramUrl == null) View.GONE else View.VISIBLE
        }

        override fun onClick(v: View?) {
            val item = item ?: return
            // Twitter goes to the primary identity, Spotify to the secondary and Facebook to the
            // tertiary. Instagram goes to onUsernameClick, and the background, the only other
            // listened view, reports the user.
            when (v) {
                twitter -> listener.onPrimaryIdentityClick(item)
                spotify -> listener.onSecondaryIdentityClick(item)
                facebook -> listener.onTertiaryIdentityClick(item)
                instagram -> listener.onUsernameClick(item)
                else -> listener.onUserClick(item)
            }
        }
    }
}
