/*
 * Holds festival dates, each with its stages and their timetable items, built from one API
 * response. The secondary constructor sorts the included resources into artists, stages,
 * categories and dates. It then gives every date the same stage list and attaches each data entry
 * to the matching stage of the matching date. Afterwards, findIndices locates items by id as
 * date/stage/item positions, which setItemsSelected uses to toggle isLiked. markPassed rewrites
 * isReserved from the user's passes.
 */
package app.lineup

import android.content.Context
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.FestivalDateData
import com.solbevia.zenvator.api.StageCategoryData
import com.solbevia.zenvator.api.StageData
import com.solbevia.zenvator.api.TimetableArtistData
import com.solbevia.zenvator.api.TimetableData
import com.solbevia.zenvator.api.TimetableIncludedData
import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.Stage
import com.solbevia.zenvator.model.StageCategory
import com.solbevia.zenvator.model.Tag
import com.solbevia.zenvator.model.TimetableItem

data class Timetable(val dates: ArrayList<FestivalDate>) {

    /**
     * Walks every date, stage and item, recording the three positions of each item whose id is in
     * the list. An id present under several dates or stages yields several indices. Ids not found
     * yield none, so the result can be empty.
     */
    fun findIndices(timetableIds: List<Int>): ArrayList<TimetableIndex> {
        val result = arrayListOf<TimetableIndex>()
        dates.withIndex().forEach { indexedDate ->
            indexedDate.value.stages.withIndex().forEach { indexedStage ->
                indexedStage.value.timetableItems.withIndex().forEach { indexedTimetableItem ->
                    if (timetableIds.contains(indexedTimetableItem.value.id)) {
                        result.add(TimetableIndex(indexedDate.index, indexedStage.index, indexedTimetableItem.index))
                    }
                }
            }
        }
        return result
    }

    /**
     * The index is only meaningful while the lists are unchanged since findIndices; a stale index
     * can throw IndexOutOfBoundsException.
     */
    fun getTimetableItem(index: TimetableIndex): TimetableItem =
        dates[index.date].stages[index.stage].timetableItems[index.item]

    fun markPassed(passes: List<Pass>) {
        // Only passes whose record type equals "timetable" count, and null records or ids are
        // dropped.
        val timetableIds = passes
            .filter { "timetable" == it.record?.type }.mapNotNull { it.record?.id }
        // Every item is overwritten, so an item with no matching pass is set to false rather than
        // left as it was.
        dates.forEach { date ->
            date.stages.forEach { stage ->
                stage.timetableItems.forEach { timetableItem ->
                    timetableItem.isReserved = timetableIds.contains(timetableItem.id)
                }
            }
        }
    }

    /**
     * Every occurrence of the id is updated; an unknown id changes nothing.
     */
    fun setItemsSelected(timetableId: Int, isSelected: Boolean) {
        val indices = findIndices(listOf(timetableId))
        indices.forEach { getTimetableItem(it).isLiked = isSelected }
    }

    /**
     * Included resources must be processed before the data entries, because each entry looks up
     * its artist and date from what was collected here.
     */
    constructor(
        r: APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>,
        context: Context
    ) : this(arrayListOf()) {
        // A response without included resources yields no dates, so every data entry below is
        // skipped.
        val included = r.included.orEmpty()
        val artists = arrayListOf<Artist>()
        val stages = arrayListOf<StageData>()
        val stageCategories = arrayListOf<StageCategory>()
        included.forEach {
            // Included types other than these four are ignored.
            when (it) {
                is StageData -> stages.add(it)
                is TimetableArtistData -> {
                    // The id is parsed with toInt, so a non-numeric id throws here, unlike the
                    // toIntOrNull checks on relationships below.
                    val artist = Artist(
                        it.id.toInt(),
                        it.attributes.name,
                        it.attributes.phoneticName,
                        it.attributes.thumbnail?.let { img -> Image(img) },
                        it.attributes.tags?.map { tag -> Tag(tag) }
                    )
                    artists.add(artist)
                }
                is FestivalDateData -> dates.add(
                    FestivalDate(
                        it.id.toInt(),
                        it.attributes.title,
                        it.attributes.subtitle,
                        it.attributes.startAt,
                        it.attributes.finishAt,
                        arrayListOf()
                    )
                )
                is StageCategoryData -> stageCategories.add(
                    StageCategory(
                        it.id.toInt(),
                        it.attributes.priority,
                        it.attributes.name,
                        it.attributes.colorName ?: "default"
                    )
                )
            }
        }
        // A missing color falls back to "default". The category is null when the relationship is
        // absent or names a category not in the included list.
        val mappedStages = stages.map {
            Stage(
                it.id.toInt(),
                it.attributes.priority,
                it.attributes.lineupPriority,
                it.attributes.name,
                it.attributes.colorName ?: "default",
                it.attributes.url,
                arrayListOf(),
                stageCategories.firstOrNull { c -> c.id == it.relationships.category.data?.id?.toInt() },
                it.attributes.logoImage?.let { img -> Image(img) }
            )
        }
        // Every date receives the same stages in the order they appeared among the included
        // resources.
        dates.forEach { date ->
            date.stages.addAll(mappedStages.map { s -> s.copy() })
        }
        // An entry is dropped silently if its stage, date or artist relationship is missing or
        // non-numeric, or names nothing loaded. For example, an entry pointing to artist "7" with
        // no artist 7 included is skipped.
        r.data.forEach {
            val stageId = it.relationships.stage.data?.id?.toIntOrNull() ?: return@forEach
            val dateId = it.relationships.festivalDate.data?.id?.toIntOrNull() ?: return@forEach
            val artistId = it.relationships.artist.data?.id?.toIntOrNull() ?: return@forEach
            val artist = artists.firstOrNull { a -> a.id == artistId } ?: return@forEach
            val date = dates.firstOrNull { d -> d.id == dateId } ?: return@forEach
            // The stage is searched only among this date's stages.
            val stage = date.stages.firstOrNull { d -> d.id == stageId } ?: return@forEach
            // The item takes the stage's name and color and the date's finish time. isLiked and
            // isReserved start false until setItemsSelected or markPassed change them.
            val timetableItem =
                TimetableItem(
                    it.id.toInt(), artist,
                    stage.name,
                    stage.colorName,
                    it.attributes.startAt,
                    it.attributes.finishAt,
                    isLiked = false,
                    isReserved = false,
                    dateFinishAt = date.finishAt
                )
            // Items are appended in response order; no sorting happens here, and
            // Lineup.sortSections orders them by start time later.
            stage.timetableItems.add(timetableItem)
        }
    }

}
