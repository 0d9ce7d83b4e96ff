/*
 * Holds one festival day's id, titles and optional start and finish times.
 */
package app.entity

import com.solbevia.zenvator.model.FestivalDate

import java.util.Date

data class FestivalDateEntity(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val startAt: Date?,
    @JvmField val finishAt: Date?
) {
    /**
     * Copies the matching fields straight from a FestivalDate model.
     */
    constructor(date: FestivalDate) : this(date.id, date.title, date.subtitle, date.startAt, date.finishAt)
}
