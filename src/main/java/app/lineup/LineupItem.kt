/*
 * Groups one artist's timetable entries for the lineup list, each with time and stage text ready
 * for display. An item is built from an Artist, then addTimetableItem is called once per
 * performance and appends to a shared mutable list.
 */
package app.lineup

import android.content.Context
import com.galtatro.R
import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Stage
import com.solbevia.zenvator.model.Tag
import com.solbevia.zenvator.model.TimetableItem
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.core.net.toUri

/**
 * Data-class equality includes timetableItems, which is mutated in place, so equals and hashCode
 * change as entries are added.
 */
data class LineupItem(
    val artistId: Int,
    val timetableItems: ArrayList<LineupTimetableItem>,
    val name: String,
    val valueForSort: String,
    val thumbnail: Image?,
    val tags: List<Tag>?
) {
    /**
     * valueForSort takes the phonetic name when present, else the display name, and the entry list
     * starts empty.
     */
    constructor(artist: Artist) : this(
        artist.id,
        arrayListOf(),
        artist.name,
        artist.phoneticName ?: artist.name,
        artist.thumbnail,
        artist.tags
    )

    /**
     * Time text prefers the item's own start, such as "3.08 Fri, 14:05" plus the start-time
     * suffix. Without it, the text is the festival date's day with no suffix, and if both are null
     * it is empty. Locale.ENGLISH fixes English weekday names whatever the device locale is.
     */
    fun addTimetableItem(item: TimetableItem, date: FestivalDate, stage: Stage, context: Context) {
        timetableItems += LineupTimetableItem(
            timetableItem = item,
            festivalDateId = date.id,
            time = item.startAt?.let { SimpleDateFormat("M.dd E, H:mm", Locale.ENGLISH).format(it) + context.getString(R.string.lineup_start_time_suffix) }
                ?: date.startAt?.let { SimpleDateFormat("M.dd E", Locale.ENGLISH).format(it) }.orEmpty(),
            stage = stage.name + context.getString(R.string.lineup_stage_suffix),
            stageUrl = stage.url?.toUri()
        )
    }

    fun hasSelectedItem(): Boolean = timetableItems.find { it.timetableItem.isLiked } != null
}
