/*
 * Renders a user detail screen as a RecyclerView list of header, edit button, artist header and
 * artist rows. Each UserDetailItem subtype maps to a view type through the private ItemType enum.
 * onCreateViewHolder inflates the matching data-binding layout with the store's colors.
 * onBindViewHolder fills the holder only when the item at that position has the expected subtype.
 * Clicks are handled by the holders, which are set as listeners on their views and hold the shared
 * UserDetailListener. Artist rows store the artist in view tags so the holder can tell which row
 * was tapped.
 */
package app.profile

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.view.TagView
import app.util.inflateBinding
import app.databinding.UserDetailArtistBinding
import app.databinding.UserDetailArtistHeaderBinding
import app.databinding.UserDetailEditButtonBinding
import app.databinding.UserDetailHeaderBinding
import app.analytics.gone
import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.context.util.dpToPx
import app.context.util.store
import app.context.util.drawableByName
import app.context.util.imageByName
import app.context.util.stringByName
import app.context.util.setTextOrHide

/**
 * The list is kept as given, and the adapter has no method to replace it.
 */
internal open class UserDetailAdapter(
        private val items: List<UserDetailItem>,
        private val clickListener: UserDetailListener,
) : RecyclerView.Adapter<UserDetailViewHolder>() {

    /**
     * Each viewType value must be unique, because fromViewType returns the first match.
     */
    private enum class ItemType(val viewType: Int) {
        HEADER(0),
        EDIT_BUTTON(1),
        ARTIST_HEADER(2),
        ARTIST(3);

        companion object {
            /**
             * An unknown value makes first throw NoSuchElementException rather than returning
             * null.
             */
            fun fromViewType(viewType: Int) = values().first { it.viewType == viewType }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so this compiles only because the four cases cover every
        // UserDetailItem.
        return when (items[position]) {
            is UserDetailItem.Header -> ItemType.HEADER.viewType
            is UserDetailItem.EditItem -> ItemType.EDIT_BUTTON.viewType
            is UserDetailItem.ArtistHeaderItem -> ItemType.ARTIST_HEADER.viewType
            is UserDetailItem.ArtistItem -> ItemType.ARTIST.viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDetailViewHolder {
        // colors is null when the context has no store, and it is passed to every binding as it
        // is.
        val colors = parent.context.store?.state?.colors
        ItemType.fromViewType(viewType).run {
            return when (this) {
                ItemType.HEADER -> {
                    val binding = parent.inflateBinding<UserDetailHeaderBinding>(R.layout.user_detail_header).apply {
                        this.colors = colors
                    }
                    UserDetailViewHolder.HeaderViewHolder(binding.root, clickListener)
                }
                ItemType.EDIT_BUTTON -> {
                    val binding = parent.inflateBinding<UserDetailEditButtonBinding>(R.layout.user_detail_edit_button).apply {
                        this.colors = colors
                    }
                    UserDetailViewHolder.EditViewHolder(binding.root, clickListener)
                }
                ItemType.ARTIST_HEADER -> {
                    val binding = parent.inflateBinding<UserDetailArtistHeaderBinding>(R.layout.user_detail_artist_header).apply {
                        this.colors = colors
                        // Applies the colors at once instead of waiting for the next frame.
                        executePendingBindings()
                    }
                    UserDetailViewHolder.ArtistHeaderViewHolder(binding.root)
                }
                ItemType.ARTIST -> {
                    val binding = parent.inflateBinding<UserDetailArtistBinding>(R.layout.user_detail_artist).apply {
                        this.colors = colors
                        executePendingBindings()
                    }
                    UserDetailViewHolder.ArtistViewHolder(binding.root, clickListener)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: UserDetailViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is UserDetailViewHolder.HeaderViewHolder -> {
                // If the item does not match the holder's type, the holder is left unchanged.
                if (item !is UserDetailItem.Header) return
                val user = item.user
                val context = holder.rootView.context
                // Falls back to the named placeholder image when the user has none.
                holder.headerImage.setImage(user.image ?: context.imageByName("no_user_image"))
                holder.displayNameText.setTextOrHide(user.displayName ?: context.stringByName("guest"))
                holder.statusText.setTextOrHide(user.statusText)
                holder.twitterButton.run {
                    // Each social button routes its taps to the holder and is hidden when the user
                    // has no matching identity or profile.
                    setOnClickListener(holder)
                    if (user.findTwitterIdentity() == null) {
                        hide()
                    } else {
                        show()
                    }
                }
                holder.facebookButton.run {
                    setOnClickListener(holder)
                    if (user.findFacebookIdentity() == null) {
                        hide()
                    } else {
                        show()
                    }
                }
                holder.spotifyButton.run {
                    setOnClickListener(holder)
                    if (user.findSpotifyIdentity() == null) {
                        hide()
                    } else {
                        show()
                    }
                }
                holder.instagramButton.run {
                    setOnClickListener(holder)
                    if (user.findInstagramProfile() == null) {
                        hide()
                    } else {
                        show()
                    }
                }
            }
            is UserDetailViewHolder.EditViewHolder -> {
                if (item !is UserDetailItem.EditItem) return
                val context = holder.rootView.context
                val value = context.stringByName("user_detail_edit")
                holder.editButton.run {
                    text = value
                    setOnClickListener(holder)
                }
            }
            is UserDetailViewHolder.ArtistHeaderViewHolder -> {
                if (item !is UserDetailItem.ArtistHeaderItem) return
                val context = holder.rootView.context
                val value = context.stringByName("user_detail_artists")
                holder.titleText.setTextOrHide(value)
            }
            is UserDetailViewHolder.ArtistViewHolder -> {
                if (item !is UserDetailItem.ArtistItem) return
                val artist = item.value
                val context = holder.rootView.context
                holder.container.run {
                    tag = artist
                    setOnClickListener(holder)
                }
                holder.nameText.setTextOrHide(artist.name)
                // Only the first timetable entry supplies the time and stage. With no entries,
                // both texts get null.
                artist.timetableItems.firstOrNull().let {
                    holder.startTimeText.setTextOrHide(it?.time)
                    holder.stageText.setTextOrHide(it?.stage)
                }
                holder.tagsLayout.run {
                    // Recycled holders still hold the previous artist's tags, so they are cleared
                    // before the new ones are added.
                    removeAllViews()
                    artist.tags?.forEach { tag ->
                        val tagView = TagView(context).apply {
                            val onColor = tag.resolveColors(context)
                            bind(tag.name, onColor.background, onColor.text)
                            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                // Each tag gets 2dp of space at the start, top and bottom,
                                // converted to pixels for this screen.
                                marginStart = context.dpToPx(2f).toInt()
                                topMargin = context.dpToPx(2f).toInt()
                                bottomMargin = context.dpToPx(2f).toInt()
                            }
                        }
                        addView(tagView)
                    }
                }
                // For example, three timetable entries show the first one plus the more text,
                // while one entry hides it.
                if (artist.timetableItems.size > 1) {
                    holder.moreText.show()
                } else {
                    holder.moreText.gone()
                }
                // The like background shows the active drawable when the artist has a selected
                // item, and the inactive one otherwise.
                if (artist.hasSelectedItem()) {
                    val drawable = context.drawableByName("like_lineup_single_active")
                    holder.likeButton.background = drawable
                } else {
                    val drawable = context.drawableByName("like_lineup_single_inactive")
                    holder.likeButton.background = drawable
                }
                holder.likeButton.run {
                    tag = artist
                    setOnClickListener(holder)
                    // With no timetable entries there is nothing to like, so the button is removed
                    // from layout.
                    if (artist.timetableItems.isEmpty()) {
                        gone()
                    } else {
                        show()
                    }
                }
                holder.thumbImage.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.thumbImage.setImage(
                        artist.thumbnail,
                        context.drawableByName("no_image"),
                        ImageView.ScaleType.FIT_CENTER,
                        ImageView.ScaleType.CENTER_CROP,
                        false
                )
            }
        }
    }

    override fun onBindViewHolder(holder: UserDetailViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, and every partial update does a full rebind.
        onBindViewHolder(holder, position)
    }
}
