/*
 * Binds lineup entries into fixed-width carousel cards, each showing the artist name, earliest
 * slot, stage, tags, a "more" label, a like button and a thumbnail. The adapter is also the click
 * listener for every card and like button: bind stores the row position in the view's tag, and
 * onClick reads it back, looks up the entry and forwards it to the LineupItemClickListener.
 * onCreateViewHolder inflates the card through data binding and fills its colors and drawables
 * from the navigator's state. The holder then caches the child views so that each bind only
 * updates them.
 */
package app.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ViewVisibility
import app.analytics.setImageOrNull
import app.context.util.dpToPx
import app.context.util.drawableByName
import app.context.util.screenWidthDp
import app.context.util.setTextOrHide
import app.databinding.LineupCarouselItemBinding
import app.context.util.store as navigator
import app.lineup.LineupItem as LineupEntry
import com.galtatro.R
import com.solbevia.zenvator.view.TagView

class LineupCarouselAdapter(private val items: List<LineupEntry>, private val listener: LineupItemClickListener) : RecyclerView.Adapter<LineupCarouselAdapter.CarouselItemHolder>(), View.OnClickListener {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int) {
        val context = holder.itemView.context
        val screenWidthDp = context.screenWidthDp()
        // The card width is capped at 343dp and otherwise is the screen width less 16dp on each
        // side; a 360dp screen gives min(343, 328) = 328dp, and a 400dp screen gives 343dp.
        val itemWidthDp = Math.min(343, screenWidthDp - (16 * 2))

        // The tag is reset on every bind because holders are recycled; onClick relies on it
        // holding the current row's position.
        holder.container.tag = position
        holder.container.layoutParams = FrameLayout.LayoutParams(context.dpToPx(itemWidthDp.toFloat()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        holder.container.setOnClickListener(this)

        val item = items[position]
        holder.artistName.setTextOrHide(item.name)

        // The first timetable entry is taken as the earliest slot; for an empty list it is null,
        // so null is passed for both the time and the stage.
        val earliest = item.timetableItems.firstOrNull()
        holder.startTime.setTextOrHide(earliest?.time)
        holder.stage.setTextOrHide(earliest?.stage)

        // A recycled holder still has the tag views from its previous row, which would pile up
        // without this clear.
        holder.tags.removeAllViews()
        item.tags?.forEach { tag ->
            val tagView = TagView(context)
            val (startColor, endColor) = tag.resolveColors(context)
            tagView.bind(tag.name, startColor, endColor)
            tagView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                setMarginStart(context.dpToPx(2f).toInt())
                topMargin = context.dpToPx(2f).toInt()
                bottomMargin = context.dpToPx(2f).toInt()
            }
            holder.tags.addView(tagView)
        }

        // The "more" label is shown only when the entry has at least two timetable slots.
        if (item.timetableItems.size > 1) {
            ViewVisibility.show(holder.moreText)
        } else {
            ViewVisibility.hide(holder.moreText)
        }

        if (item.hasSelectedItem()) {
            holder.likeButton.background = context.drawableByName("like_lineup_single_active")
        } else {
            holder.likeButton.background = context.drawableByName("like_lineup_single_inactive")
        }
        holder.likeButton.tag = position
        holder.likeButton.setOnClickListener(this)
        // With no timetable slots the like button is hidden, so like clicks only arrive for
        // entries with at least one slot; the fragment's onLikeClick calls first() on that list.
        if (item.timetableItems.isEmpty()) {
            ViewVisibility.hide(holder.likeButton)
        } else {
            ViewVisibility.show(holder.likeButton)
        }

        holder.thumb.scaleType = ImageView.ScaleType.FIT_CENTER
        holder.thumb.setImageOrNull(item.thumbnail, context.drawableByName("no_image"),
                placeholderScaleType = ImageView.ScaleType.FIT_CENTER, scaleType = ImageView.ScaleType.CENTER_CROP)
    }

    override fun onClick(v: View?) {
        // A null view, or a tag that is not an Int, ends the click without calling the listener.
        val view = v ?: return
        val position = view.tag as? Int ?: return
        val item = items[position]
        // Only the card container and the like button are matched; a click from any other view id
        // does nothing.
        when (view.id) {
            R.id.lineup_item_carousel_item_container -> {
                listener.onItemClick(item)
            }
            R.id.lineup_item_carousel_item_like_image_button -> {
                listener.onLikeClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemHolder {
        // The navigator may be null, in which case the binding receives null colors and drawables.
        val navigator = parent.context.navigator
        val binding = DataBindingUtil.inflate<LineupCarouselItemBinding>(LayoutInflater.from(parent.context), R.layout.lineup_item_carousel_item, parent, false)
        val state = navigator?.state
        binding.colors = state?.colors
        binding.drawables = state?.drawables
        // The bindings are applied at once, so the card is styled before the first
        // onBindViewHolder.
        binding.executePendingBindings()
        return CarouselItemHolder(binding.root)
    }

    class CarouselItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val container: View = view.findViewById(R.id.lineup_item_carousel_item_container)
        internal val artistName: TextView = view.findViewById(R.id.lineup_item_carousel_item_artist_name_text)
        internal val startTime: TextView = view.findViewById(R.id.lineup_item_carousel_item_start_time_text)
        internal val stage: TextView = view.findViewById(R.id.lineup_item_carousel_item_stage_text)
        internal val tags: LinearLayout = view.findViewById(R.id.lineup_item_carousel_item_tags)
        internal val moreText: TextView = view.findViewById(R.id.lineup_item_carousel_item_more_text)
        internal val likeButton: ImageButton = view.findViewById(R.id.lineup_item_carousel_item_like_image_button)
        internal val thumb: ImageView = view.findViewById(R.id.lineup_item_carousel_item_thumb_image)
    }
}
