/*
 * Renders an artist's detail page as RecyclerView rows. getItemViewType maps each DetailItem
 * subtype to a number from 0 to 6. onCreateViewHolder turns that number into a layout and holder,
 * and onBindViewHolder casts the holder back by the item's type, so the two tables must stay in
 * step. Holders get listener, plus htmlLoader and urlClickListener for the description, when they
 * are created.
 */
package app.artist.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.LineupCarouselAdapter
import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.context.util.dpToPx
import app.context.util.drawableByName
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import com.galtatro.R
import com.solbevia.zenvator.view.TagView

/**
 * The artist detail's rows, one view type per [DetailItem] kind; the holders hand every tap to
 * [listener], and links inside the description to [urlClickListener].
 */
class ArtistDetailAdapter(
    private val items: List<DetailItem>,
    private val htmlLoader: HtmlTextLoader,
    private val listener: ArtistDetailListener,
    private val urlClickListener: LinkClickMovementMethod.OnLinkClickListener
) : RecyclerView.Adapter<DetailViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The when is exhaustive over DetailItem without an else, so a new subtype fails to compile
     * until it gets a number here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DetailItem.Header -> 0
        is DetailItem.Timetable -> 1
        is DetailItem.Description -> 2
        is DetailItem.SectionHeader -> 3
        is DetailItem.Link -> 4
        is DetailItem.Videos -> 5
        is DetailItem.RelatedArtists -> 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        fun inflate(layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // Any number other than 0 to 5 reaches else, so RelatedArtists' 6 is handled by the
        // fallback.
        return when (viewType) {
            0 -> HeaderViewHolder(inflate(R.layout.artist_detail_header))
            1 -> TimetableViewHolder(inflate(R.layout.artist_detail_timetable_cell), listener)
            2 -> DescriptionViewHolder(inflate(R.layout.artist_detail_description), htmlLoader, listener, urlClickListener)
            3 -> SectionHeaderViewHolder(inflate(R.layout.artist_detail_section_header))
            4 -> LinkViewHolder(inflate(R.layout.artist_detail_link), listener)
            5 -> VideosViewHolder(inflate(R.layout.artist_detail_videos), listener)
            else -> RelatedArtistsViewHolder(inflate(R.layout.artist_detail_related_artists), listener)
        }
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val context = holder.itemView.context
        when (val item = items[position]) {
            is DetailItem.Header -> (holder as HeaderViewHolder).run {
                nameText.text = item.detail.name
                // The detail's image wins over the lineup thumbnail; the no_image drawable is
                // handed to setImage as its fallback.
                headerImage.setImage(item.detail.image ?: item.lineupItem.thumbnail, context.drawableByName("no_image"))
                // Recycled holders still carry the previous item's tags, so these are cleared
                // before adding.
                tagsContainer.removeAllViews()
                (item.detail.tags ?: item.lineupItem.tags)?.forEach { tag ->
                    val colors = tag.resolveColors(context)
                    // Each tag chip gets a 4dp end margin, converted to pixels and truncated to
                    // Int.
                    tagsContainer.addView(TagView(context).apply { bind(tag.name, colors.text, colors.background) },
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            .apply { marginEnd = context.dpToPx(4f).toInt() })
                }
            }
            is DetailItem.Timetable -> (holder as TimetableViewHolder).timetableView.bind(item, listener)
            is DetailItem.Description -> (holder as DescriptionViewHolder).run {
                descriptionText.text = simpleHtml.toSpanned(item.description)
                descriptionText.movementMethod = LinkClickMovementMethod(urlClickListener)
                // Collapsed to a few lines until "see all" is tapped.
                descriptionText.maxLines = if (item.seeAllDescription) Int.MAX_VALUE else 5
                // Once expanded, the see-all row hides; the tap goes to the holder itself as click
                // listener.
                if (item.seeAllDescription) seeAllContainer.hide() else seeAllContainer.show()
                seeAllButton.setOnClickListener(this)
            }
            is DetailItem.SectionHeader -> (holder as SectionHeaderViewHolder).titleText.text = item.title
            is DetailItem.Link -> (holder as LinkViewHolder).run {
                titleText.text = item.link.type.getLabel()
                // The link rides on the view's tag, and the click goes to the holder.
                background.tag = item.link
                background.setOnClickListener(this)
            }
            is DetailItem.Videos -> (holder as VideosViewHolder).run {
                recyclerView.layoutManager = layoutManager
                // A new VideosAdapter is built on every bind and handed the holder.
                recyclerView.adapter = VideosAdapter(item, this)
            }
            is DetailItem.RelatedArtists -> (holder as RelatedArtistsViewHolder).run {
                recyclerView.layoutManager = layoutManager
                // Related artists reuse the lineup carousel adapter, again built anew on each
                // bind.
                recyclerView.adapter = LineupCarouselAdapter(item.lineupItems, this)
            }
        }
    }
}
