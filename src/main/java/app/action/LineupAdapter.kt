/*
 * Turns a flat list of lineup items into RecyclerView rows. buildIndexTable groups item indices
 * into rows once, at construction, and stores them in itemIndexTable; every adapter callback maps
 * a position to a row through that table. Headers and recommendation blocks occupy single-item
 * rows, while artist rows hold up to columns cells that are inflated in onCreateViewHolder and
 * filled in onBindViewHolder. Each artist cell and like button is tagged with its item index, so
 * the shared onClick can find the artist and report a like or a tap to the LineupListener.
 * Recommendation rows host a horizontal carousel whose clicks are forwarded to the same listener.
 */
package app.action

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.context.util.dpToPx
import app.context.util.store
import app.context.util.color
import app.context.util.colorByName
import app.context.util.drawableByName
import app.context.util.imageByName
import app.databinding.HeaderBinding2
import app.databinding.LineupRecommendedArtistsBinding as RecommendedArtistsBinding
import app.lineup.LineupItem as FestivalLineupItem
import app.ui.zenvator.DividerSkipDecoration.NoDividerMarker
import app.ui.zenvator.GridPaddingDecoration
import app.ui.section.SectionAdapter
import app.util.findIndex
import app.util.inflateBinding

import com.galtatro.R
import com.solbevia.zenvator.view.TagView

/**
 * Adapter for [LineupItem]
 */
class LineupAdapter(
    val context: Context,
    val columns: Int,
    val items: List<LineupItem>,
    val listener: LineupListener
) : SectionAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Returns adapter positions (rows), not item indices: for each ArtistItem whose
     * artist.artistId equals stage, it looks up the row in itemIndexTable that holds that item's
     * index. Two matching artists in the same row yield that row twice, and every other item kind
     * is dropped.
     */
    fun indicesOfStage(stage: Int): List<Int> {
        return items.withIndex().mapNotNull { (i, it) ->
            when (it) {
                is LineupItem.ArtistItem -> {
                    if (it.artist.artistId == stage) {
                        val m = itemIndexTable.findIndex { it.contains(i) }
                        m
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }

    class LineupRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implements NoDividerMarker, the marker type declared by DividerSkipDecoration.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), NoDividerMarker {
        val titleText = itemView.findViewById<TextView>(R.id.lineup_header_text)
    }

    /**
     * Forwards like and item clicks from its carousel to the adapter's LineupListener, so carousel
     * cells need no access to the adapter itself.
     */
    class RecommendedViewHolder(
        itemView: View,
        val listener: LineupListener
    ) :
        RecyclerView.ViewHolder(itemView), NoDividerMarker, LineupItemClickListener {

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL, false
        )

        val recyclerView =
            itemView.findViewById<RecyclerView>(R.id.lineup_recommended_artists_carousel_recycler_view)

        /**
         * The decoration is added once per holder here, not in onBindViewHolder, so rebinding a
         * recycled holder does not stack extra decorations.
         */
        init {
            recyclerView.addItemDecoration(
                GridPaddingDecoration(
                    (itemView.context.dpToPx(10f)).toInt(),
                    (itemView.context.dpToPx(15f)).toInt(),
                    1
                )
            )
        }

        override fun onLikeClick(item: FestivalLineupItem) {
            listener.onLikeClick(item)
        }

        override fun onItemClick(item: FestivalLineupItem) {
            listener.onItemClick(item)
        }
    }

    /**
     * Groups consecutive artist items into rows of at most [columns] entries.
     * Headers and recommendation blocks always get a row of their own.
     */
    fun buildIndexTable(columns: Int, items: List<LineupItem>): ArrayList<ArrayList<Int>> {
        val index = ArrayList<ArrayList<Int>>()
        val count = items.count()
        // An empty list yields an empty table, and so an item count of zero.
        if (count > 0) {
            for (i in 0 until count) {
                val a = items[i]
                when (a.kind) {
                    LineupItem.ItemKind.RECOMMENDED_ARTISTS -> {
                        index.add(arrayListOf(i))
                    }
                    LineupItem.ItemKind.HEADER -> {
                        index.add(arrayListOf(i))
                    }
                    LineupItem.ItemKind.ITEM -> {
                        when {
                            // The first item has no predecessor, so the items[i - 1] check below
                            // is only reached for i > 0.
                            i == 0 -> {
                                index.add(arrayListOf(i))
                            }
                            // An artist right after a header or a recommendation block always
                            // starts a new row, even when the previous row is not full.
                            items[i - 1].kind != LineupItem.ItemKind.ITEM -> {
                                index.add(arrayListOf(i))
                            }
                            // The last row is full, so a new one starts. With columns = 2 and
                            // kinds HEADER, ITEM, ITEM, ITEM, HEADER, ITEM the result is [[0], [1,
                            // 2], [3], [4], [5]].
                            index[index.size - 1].size >= columns -> {
                                index.add(arrayListOf(i))
                            }
                            else -> {
                                index[index.size - 1].add(i)
                            }
                        }
                    }
                }
            }
        }

        return index
    }

    override fun getSectionId(position: Int): Int {
        // Positions past the last row have no section.
        if (position >= itemCount) {
            return -1
        }

        val itemType = getItemViewType(position)

        // A row whose first item has kind code 0 has no section id.
        if (itemType == 0) {
            return -1
        }

        // The section id is the position property of the row's first item, or -1 when either
        // lookup misses.
        return itemIndexTable.getOrNull(position)?.getOrNull(0)?.let {
            items.getOrNull(it)?.position
        }
            ?: -1
    }

    /**
     * Reads items by the given index directly, not through itemIndexTable; items of any other kind
     * leave the holder unchanged.
     */
    override fun bindHeader(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is LineupItem.HeaderItem) {
            (holder as HeaderViewHolder).titleText.text = item.headerKey
        }
    }

    /**
     * Goes through createViewHolder and so ends in onCreateViewHolder's HEADER branch.
     */
    override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, LineupItem.ItemKind.HEADER.code)
    }

    /**
     * Counts rows, not items: several artists can share one position.
     */
    override fun getItemCount(): Int = itemIndexTable.size

    /**
     * The first item decides the type of the whole row. This is sound because headers and
     * recommendation blocks sit alone, and artist rows contain only ITEM kinds.
     */
    override fun getItemViewType(position: Int): Int {
        val itemIndex = itemIndexTable[position][0]

        return items[itemIndex].kind.code
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index0 = itemIndexTable[position][0]

        when (items[index0].kind) {
            LineupItem.ItemKind.RECOMMENDED_ARTISTS -> {
                // A mismatched item or holder type leaves the row unbound instead of throwing.
                val item = items[index0] as? LineupItem.RecommendedArtistsItem ?: return
                val recommendedHolder = holder as? RecommendedViewHolder ?: return

                // The layout manager belongs to the holder, so reassigning it on each bind reuses
                // the same instance.
                recommendedHolder.recyclerView.setHasFixedSize(true)
                recommendedHolder.recyclerView.layoutManager =
                    recommendedHolder.layoutManager

                recommendedHolder.recyclerView.setFocusable(false)
                val adapter =
                    recommendedHolder.recyclerView.adapter
                // A recycled holder gets a carousel adapter for the new item's artists swapped in.
                // A LineupCarouselAdapter, with this holder as its click listener, is attached
                // directly when none is attached yet.
                if (adapter != null) {
                    recommendedHolder.recyclerView.swapAdapter(
                        LineupCarouselAdapter(item.artists, recommendedHolder), false
                    )
                } else {
                    recommendedHolder.recyclerView.adapter =
                        LineupCarouselAdapter(item.artists, recommendedHolder)
                }
            }
            LineupItem.ItemKind.HEADER -> {
                val headerItem = items[index0] as LineupItem.HeaderItem
                (holder as HeaderViewHolder).titleText.setText(headerItem.headerKey)
            }
            LineupItem.ItemKind.ITEM -> {
                // The row's children were created in onCreateViewHolder, one per column, and child
                // k shows the k-th item index of this row.
                val row = (holder as LineupRowViewHolder).itemView as LinearLayout
                var index = 0
                for (i in itemIndexTable[position]) {
                    val child = row[index]

                    val artistNameText =
                        child.findViewById<TextView>(R.id.lineup_item_artist_name_text)
                    val startTimeText =
                        child.findViewById<TextView>(R.id.lineup_item_start_time_text)
                    val stageText = child.findViewById<TextView>(R.id.lineup_item_stage_text)
                    val moreText = child.findViewById<TextView>(R.id.lineup_item_more_text)
                    val likeButton =
                        child.findViewById<ImageButton>(R.id.lineup_item_like_image_button)
                    val thumb = child.findViewById<ImageView>(R.id.lineup_item_thumb_image)

                    // Each colour is looked up by name first and falls back to the bundled colour
                    // resource when the lookup yields null.
                    val artistImageBackgroundColor =
                        context.colorByName("artistImageBackground")
                    thumb.setBackgroundColor(
                        artistImageBackgroundColor
                            ?: context.color(R.color.artistImageBackground)
                    )
                    val artistNameTextColor =
                        context.colorByName("textColorSecondary")
                    artistNameText.setTextColor(
                        artistNameTextColor
                            ?: context.color(R.color.textColorSecondary)
                    )
                    val startTimeTextColor =
                        context.colorByName("textColorTertiary")
                    startTimeText.setTextColor(
                        startTimeTextColor
                            ?: context.color(R.color.textColorTertiary)
                    )
                    val stageTextColor =
                        context.colorByName("textColorTertiary")
                    stageText.setTextColor(
                        stageTextColor
                            ?: context.color(R.color.textColorTertiary)
                    )
                    val moreTextColor =
                        context.colorByName("textColorTertiary")
                    moreText.setTextColor(
                        moreTextColor
                            ?: context.color(R.color.textColorTertiary)
                    )

                    val item = items[i] as LineupItem.ArtistItem

                    // The item index stored in the tag is what onClick uses to find the artist.
                    child.tag = i
                    child.setOnClickListener(this)
                    artistNameText.text = item.artist.name
                    val timetableItem = item.artist.timetableItems.firstOrNull()
                    startTimeText.text = timetableItem?.time

                    stageText.text = timetableItem?.stage

                    val tagContainer = child.findViewById<LinearLayout>(R.id.lineup_item_tags)
                    // Holders are recycled, so tags from a previous bind must be cleared before
                    // the current artist's tags are added.
                    tagContainer.removeAllViews()

                    item.artist.tags?.forEach { tag ->
                        val tagView = TagView(context)

                        val colors = tag.resolveColors(context)
                        tagView.bind(tag.name, colors.background, colors.text)
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        lp.marginStart = context.dpToPx(2f).toInt()
                        lp.topMargin = context.dpToPx(2f).toInt()
                        lp.bottomMargin = context.dpToPx(2f).toInt()
                        tagView.layoutParams = lp
                        tagContainer.addView(tagView)
                    }

                    // The extra label is shown only when the artist has more than one timetable
                    // entry; only the first entry's time and stage are displayed.
                    if (item.artist.timetableItems.size > 1) {
                        moreText.show()
                    } else {
                        moreText.hide()
                    }

                    // Single-column rows use a different pair of like drawables from grid cells,
                    // and within each pair the active one is chosen when the artist has a selected
                    // item.
                    if (columns == 1) {
                        if (item.artist.hasSelectedItem()) {
                            likeButton.background = context.drawableByName("like_lineup_single_active")
                        } else {
                            likeButton.background =
                                context.drawableByName("like_lineup_single_inactive")
                        }
                    } else {
                        if (item.artist.hasSelectedItem()) {
                            likeButton.background = context.drawableByName("like_lineup_active")
                        } else {
                            likeButton.background = context.drawableByName("like_lineup_inactive")
                        }
                    }

                    likeButton.tag = i
                    likeButton.setOnClickListener(this)
                    // Artists with no timetable entries cannot be liked, so their button is
                    // hidden, although it still carries a tag and a listener.
                    if (item.artist.timetableItems.isEmpty()) {
                        likeButton.hide()
                    } else {
                        likeButton.show()
                    }

                    thumb.scaleType = ImageView.ScaleType.FIT_CENTER
                    // A missing thumbnail falls back to the image named no_image, which also
                    // serves as the placeholder.
                    val thumbImage = item.artist.thumbnail ?: context.imageByName("no_image")
                    thumb.setImage(thumbImage, placeholder = context.drawableByName("no_image"))

                    val appComponentHolder = context.store
                    val appState = appComponentHolder?.state
                    val tenant = appState?.tenant
                    val ratio = tenant?.artistImageAspectRatio ?: null

                    // The configured aspect ratio is applied only in grid layouts; with one column
                    // the thumb keeps its layout's own proportions.
                    if (columns != 1 && ratio != null) {
                        val params = thumb.layoutParams as ConstraintLayout.LayoutParams
                        params.dimensionRatio = "$ratio"
                        thumb.layoutParams = params
                    }

                    // Reset explicitly, because a recycled row may have had this cell hidden by an
                    // earlier, shorter row.
                    row[index].visibility = View.VISIBLE
                    index += 1
                }

                // Cells not filled by this row stay in the layout but are not shown
                if (itemIndexTable[position].size < columns) {
                    // INVISIBLE rather than GONE keeps the empty cells' space, so a short last row
                    // lines up with the full rows. With columns = 3 and row [5, 6], only cell 2 is
                    // hidden.
                    for (a in itemIndexTable[position].size until columns) {
                        row[a].visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Shared by every artist cell and like button; taps on the like button report a like, and all
     * other tagged views report a tap.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id ?: return
        // Views without an Int tag, or whose tag points at a non-artist item, are ignored.
        val tagValue = v.tag as? Int ?: return
        val item = items[tagValue] as? LineupItem.ArtistItem ?: return

        if (viewId == R.id.lineup_item_like_image_button) {
            listener.onLikeClick(item.artist)
        } else {
            listener.onItemTap(item.artist)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        val appComponentHolder = parent.context.store

        // Maps the view type back to its ItemKind by code; a code with no matching kind falls
        // through to the exception below.
        for (item in LineupItem.ItemKind.values()) {
            if (item.code == viewType) {
                return when (item) {
                    LineupItem.ItemKind.RECOMMENDED_ARTISTS -> {
                        val binding: RecommendedArtistsBinding =
                            parent.inflateBinding(R.layout.lineup_recommended_artists)
                        binding.colors = appComponentHolder?.state?.colors
                        binding.strings = appComponentHolder?.state?.strings
                        binding.colors = appComponentHolder?.state?.colors
                        // Applies the bound colours and strings immediately, so the views are
                        // styled before the holder is first bound.
                        binding.executePendingBindings()

                        RecommendedViewHolder(binding.root, listener)
                    }
                    LineupItem.ItemKind.HEADER -> {
                        val binding: HeaderBinding2 =
                            parent.inflateBinding(R.layout.lineup_header)
                        binding.colors = appComponentHolder?.state?.colors
                        binding.executePendingBindings()

                        HeaderViewHolder(binding.root)
                    }
                    LineupItem.ItemKind.ITEM -> {
                        val row =
                            inflater.inflate(R.layout.lineup_item_container, parent, false) as LinearLayout

                        // A single-column row gets 16dp margins at both sides; grid rows keep the
                        // margins from their layout.
                        if (columns == 1) {
                            val lp =
                                row.layoutParams as ViewGroup.MarginLayoutParams
                            lp.setMargins(parent.context.dpToPx(16f).toInt(), 0, parent.context.dpToPx(16f).toInt(), 0)
                            row.layoutParams = lp
                        }

                        // Adds cells until the row has columns children, since onBindViewHolder
                        // indexes children by cell position. Single-column rows use lineup_item,
                        // and grids use lineup_item_multi_line.
                        while (row.childCount < columns) {
                            val child = if (columns == 1) {
                                inflater.inflate(R.layout.lineup_item, row, false)
                            } else {
                                inflater.inflate(R.layout.lineup_item_multi_line, row, false)
                            }

                            row.addView(child)
                        }

                        return LineupRowViewHolder(row)
                    }
                }
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * Each inner list is one adapter position holding indices into items. getItemCount,
     * getItemViewType, getSectionId, indicesOfStage and onBindViewHolder all read this table, so
     * it must stay consistent with items and columns.
     */
    var itemIndexTable: ArrayList<ArrayList<Int>> = buildIndexTable(columns, items)

}
