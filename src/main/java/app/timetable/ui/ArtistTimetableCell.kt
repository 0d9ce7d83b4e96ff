/*
 * Renders one timetable entry on an artist detail screen, with a time, a stage button, a like
 * toggle and a reserved marker, and reports taps to an ArtistDetailListener. The init block
 * inflates a data-bound layout themed from the store's AppState. bind fills each view from a
 * DetailItem.Timetable and stores its LineupTimetableItem in the view tags. onClick reads that tag
 * back to tell the listener which item was tapped.
 */
package app.timetable.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.galtatro.R

import app.analytics.hide
import app.analytics.show
import app.artist.detail.ArtistDetailListener
import app.artist.detail.DetailItem
import app.context.util.store
import app.util.inflateBinding
import androidx.core.graphics.ColorUtils
import app.context.util.color
import app.context.util.colorByName
import app.context.util.drawable
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.ArtistDetailBinding as ArtistDetailTwoColumnTimetableCellBinding
import app.lineup.LineupTimetableItem
import app.store2.AppState
import app.theme.setButtonBackgroundTint
import app.theme.setButtonIconTint

open class ArtistTimetableCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null , defStyleAttr: Int = 0) : TimetableCellBase(context, null, defStyleAttr), View.OnClickListener {
    init {
        inflateBinding<ArtistDetailTwoColumnTimetableCellBinding>(R.layout.artist_detail_two_column_timetable_cell, true).apply {
            setColors((context.store?.state as? AppState)?.colors)
            setStrings((context.store?.state as? AppState)?.strings)
            executePendingBindings()
        }
    }
    /**
     * Property initializers and init blocks run in declaration order, so these lookups run after
     * inflation; moving them above the init block would search an empty layout. likeButton is
     * typed View because bind styles it as either an ImageButton or a MaterialButton, and any
     * other type keeps its look.
     */
    val likeButton: View = findViewById(R.id.artist_detail_like_button)
    val timeText: TextView = findViewById(R.id.artist_detail_timetable_time_text)
    val stageButton: MaterialButton = findViewById(R.id.artist_detail_timetable_stage_button)
    val reservedButton: MaterialButton = findViewById(R.id.artist_detail_timetable_reserved_button)

    /**
     * This is replaced on every bind, so taps go to the most recent listener.
     */
    var listener: ArtistDetailListener? = null

    override fun bind(v: DetailItem.Timetable, l: ArtistDetailListener) {
        listener = l
        timeText.setTextOrHide(v.timetableItem.time)
        stageButton.setTextOrHide(v.timetableItem.stage)
        stageButton.tag = v.timetableItem
        stageButton.setOnClickListener(this)
        likeButton.setOnClickListener(this)
        likeButton.tag = v.timetableItem
        // The liked state picks the active drawable, text and colours, the other state the
        // inactive ones. On a MaterialButton each colour name that resolves to null falls back to
        // 0, which is a fully transparent colour.
        if (v.timetableItem.timetableItem.isLiked) {
            val likeView = likeButton
            when {
                likeView is ImageButton -> {
                    likeView.setImageDrawable(context.drawable(R.drawable.like_artist_active))
                }
                likeView is MaterialButton -> {
                    likeView.text = context.stringByName("artist_detail_remove_from_my_timetable")
                    likeView.setTextColor(context.colorByName("artistButtonTextActive") ?: 0)
                    likeView.icon = context.drawable(R.drawable.like_artist_active)
                    likeView.iconTint = ColorStateList.valueOf(context.colorByName("artistButtonTextActive") ?: 0)
                    likeView.backgroundTintList = ColorStateList.valueOf(context.colorByName("artistButtonBgActive") ?: 0)
                }
            }
        } else {
            val likeView = likeButton
            when {
                likeView is ImageButton -> {
                    likeView.setImageDrawable(context.drawable(R.drawable.like_artist_inactive))
                }
                likeView is MaterialButton -> {
                    likeView.text = context.stringByName("artist_detail_add_to_my_timetable")
                    likeView.setTextColor(context.colorByName("artistButtonTextInactive") ?: 0)
                    likeView.icon = context.drawable(R.drawable.like_artist_inactive)
                    likeView.iconTint = ColorStateList.valueOf(context.colorByName("artistButtonTextInactive") ?: 0)
                    likeView.backgroundTintList = ColorStateList.valueOf(context.colorByName("artistButtonBgInactive") ?: 0)
                }
            }
        }
        // A stage without a url disables the button and removes its icon, so a stage tap reaches
        // onClick only when a url exists.
        if (v.timetableItem.stageUrl != null) {
            stageButton.isEnabled = true
            stageButton.icon = context.drawable(R.drawable.spot)
        } else {
            stageButton.isEnabled = false
            stageButton.icon = null
        }
        // The reserved label is looked up by name, and the branch below then decides whether the
        // button shows.
        reservedButton.setTextOrHide(context.stringByName("timetable_reserved"))
        if (v.timetableItem.timetableItem.isReserved) {
            // Reserved entries use the theme's colorPrimary, or R.color.colorPrimary when the name
            // does not resolve, for text and icon. The background uses the same colour with its
            // alpha set to 38 of 255.
            reservedButton.setButtonBackgroundTint(
                    ColorUtils.setAlphaComponent((reservedButton.context.colorByName("colorPrimary") ?: reservedButton.context.color(R.color.colorPrimary)), 38)
            )
            reservedButton.setTextColor(reservedButton.context.colorByName("colorPrimary") ?: reservedButton.context.color(R.color.colorPrimary))
            reservedButton.setButtonIconTint(
                    (reservedButton.context.colorByName("colorPrimary") ?: reservedButton.context.color(R.color.colorPrimary))
            )
            reservedButton.show()
        } else {
            reservedButton.hide()
        }
        // Tags and listeners are set again on each bind, so a reused cell reports the item it
        // currently shows.
        reservedButton.tag = v.timetableItem
        reservedButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views without a LineupTimetableItem tag are ignored. The view id then picks the
        // callback: the stage button calls onTimetableItemClick, the like button
        // onTimetableItemToggle and the reserved button onTimetableItemShare.
        val item = v?.tag as? LineupTimetableItem ?: return
        when (v?.id) {
            R.id.artist_detail_timetable_stage_button -> {
                listener?.onTimetableItemClick(item)
            }

            R.id.artist_detail_like_button -> {
                listener?.onTimetableItemToggle(item)
            }

            R.id.artist_detail_timetable_reserved_button -> {
                listener?.onTimetableItemShare(item)
            }
        }
    }
}
