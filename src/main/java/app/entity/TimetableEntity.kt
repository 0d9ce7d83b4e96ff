package app.entity

import java.util.Date

/**
 * isLiked is the only mutable field. Changing it also changes equals and hashCode.
 */
data class TimetableEntity(
    val id: Int,
    val startAt: Date?,
    val finishAt: Date?,
    val artistId: Int,
    val stageId: Int,
    val festivalDateId: Int,
    var isLiked: Boolean
)
