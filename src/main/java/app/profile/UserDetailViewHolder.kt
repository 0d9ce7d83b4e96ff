/*
 * Holds the views of the four profile list row kinds, and each subclass looks up its child views
 * once when it is constructed. The header, edit and artist holders forward clicks to a
 * UserDetailListener, choosing the callback from the clicked view's id; the artist section header
 * takes no listener. Every holder except ArtistViewHolder carries
 * DividerSkipDecoration.NoDividerMarker.
 */
package app.profile

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lineup.LineupItem as LineupEntry
import app.ui.zenvator.DividerSkipDecoration
import com.google.android.material.button.MaterialButton
import com.galtatro.R

sealed class UserDetailViewHolder(
    v: View,
) : RecyclerView.ViewHolder(v) {
    class HeaderViewHolder(
        val rootView: View,
        val listener: UserDetailListener,
    ) : UserDetailViewHolder(rootView), View.OnClickListener, DividerSkipDecoration.NoDividerMarker {
        val headerImage: ImageView = rootView.findViewById(R.id.user_detail_header_image)
        val displayNameText: TextView = rootView.findViewById(R.id.user_detail_header_display_name)
        val statusText: TextView = rootView.findViewById(R.id.user_detail_header_status_text)
        val twitterButton: ImageView = rootView.findViewById(R.id.user_detail_header_twitter)
        val facebookButton: ImageView = rootView.findViewById(R.id.user_detail_header_facebook)
        val spotifyButton: ImageView = rootView.findViewById(R.id.user_detail_header_spotify)
        val instagramButton: ImageView = rootView.findViewById(R.id.user_detail_header_instagram)

        /**
         * Maps each social button id to its listener callback; a null view or any other id, such
         * as the header image, triggers nothing.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.user_detail_header_twitter -> listener.openTwitter()
                R.id.user_detail_header_facebook -> listener.openFacebook()
                R.id.user_detail_header_spotify -> listener.openSpotify()
                R.id.user_detail_header_instagram -> listener.openInstagram()
            }
        }
    }

    class EditViewHolder(
        val rootView: View,
        val listener: UserDetailListener,
    ) : UserDetailViewHolder(rootView), View.OnClickListener, DividerSkipDecoration.NoDividerMarker {
        val editButton: MaterialButton = rootView.findViewById(R.id.user_detail_edit_button)

        /**
         * Any click that reaches this holder calls onEditClick, because the clicked view's id is
         * not checked.
         */
        override fun onClick(v: View?) {
            listener.onEditClick()
        }
    }

    /**
     * Plain section title row with no click handling and no listener.
     */
    class ArtistHeaderViewHolder(
        val rootView: View,
    ) : UserDetailViewHolder(rootView), DividerSkipDecoration.NoDividerMarker {
        val titleText: TextView = rootView.findViewById(R.id.user_detail_artist_header_title)
    }

    class ArtistViewHolder(
        val rootView: View,
        val listener: UserDetailListener,
    ) : UserDetailViewHolder(rootView), View.OnClickListener {
        val container: View = rootView.findViewById(R.id.user_detail_artist_container)
        val nameText: TextView = rootView.findViewById(R.id.user_detail_artist_name_text)
        val startTimeText: TextView = rootView.findViewById(R.id.user_detail_artist_start_time_text)
        val stageText: TextView = rootView.findViewById(R.id.user_detail_artist_stage_text)
        val moreText: TextView = rootView.findViewById(R.id.user_detail_artist_more_text)
        val tagsLayout: LinearLayout = rootView.findViewById(R.id.user_detail_artist_tags)
        val likeButton: ImageButton = rootView.findViewById(R.id.user_detail_artist_like_image_button)
        val thumbImage: ImageView = rootView.findViewById(R.id.user_detail_artist_thumb_image)

        override fun onClick(v: View?) {
            // The LineupEntry is taken from the clicked view's own tag, so whoever binds the row
            // must tag both the container and the like button; an untagged view or a tag of
            // another type makes the click a no-op.
            val artist = v?.tag as? LineupEntry ?: return
            // The container opens the artist and the like button reports a like; clicks on any
            // other tagged view are ignored.
            when (v.id) {
                R.id.user_detail_artist_container -> {
                    listener.openArtist(artist)
                }
                R.id.user_detail_artist_like_image_button -> {
                    listener.onArtistLike(artist)
                }
            }
        }
    }
}
