/*
 * Gives a timetable item's artist phonetic name, or its plain name when that is null.
 */
package app.lineup

import com.solbevia.zenvator.model.TimetableItem

internal object ArtistNameSelector : (TimetableItem) -> String {
    override fun invoke(item: TimetableItem): String {
        return item.artist.phoneticName ?: item.artist.name
    }
}
