package app.entity

import com.solbevia.zenvator.model.FestivalDate

import java.util.Date

data class FestivalDateEntity(
    val id: Int,
    val title: String,
    val subtitle: String?,
    val startAt: Date?,
    val finishAt: Date?
) {
    /**
     * Copies all five fields straight from the model. Start and finish may be null.
     */
    constructor(date: FestivalDate) : this(date.id, date.title, date.subtitle, date.startAt, date.finishAt)
}
