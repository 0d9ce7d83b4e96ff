/*
 * Links one performance slot to its artist, stage and festival date by id; isLiked alone is
 * mutable.
 */
package app.entity

import java.util.Date

data class TimetableEntity(
    @JvmField val id: Int,
    @JvmField val startAt: Date?,
    @JvmField val finishAt: Date?,
    @JvmField val artistId: Int,
    @JvmField val stageId: Int,
    @JvmField val festivalDateId: Int,
    @JvmField var isLiked: Boolean
)
