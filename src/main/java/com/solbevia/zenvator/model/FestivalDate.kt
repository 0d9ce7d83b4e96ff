/*
 * Describes one festival day: its titles, optional start and end times, and its stages. It is
 * parcelable and serializable, and dates go through a custom serializer. Instances can come from a
 * stored entity or from ticket API data, and both start with an empty stage list. Derived
 * properties give the start time in minutes since midnight, a combined title, and whether the day
 * is ongoing or starts today.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TicketTypeFestivalDateData
import app.entity.FestivalDateEntity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.api.DateSerializer
import app.zenvator.work.Clock
import java.util.Calendar
import java.util.Date

@Parcelize
@Serializable
data class FestivalDate(
    val id: Int,
    val title: String,
    val subtitle: String?,
    @Serializable(with = DateSerializer::class)
    val startAt: Date?,
    @Serializable(with = DateSerializer::class)
    val finishAt: Date?,
    val stages: ArrayList<Stage>
) : Parcelable {

    /**
     * Stages are not copied from the entity; the list starts empty.
     */
    constructor(entity: FestivalDateEntity) : this(
        id = entity.id,
        title = entity.title,
        subtitle = entity.subtitle,
        startAt = entity.startAt,
        finishAt = entity.finishAt,
        stages = arrayListOf()
    )

    val startMinutes: Int
        get() {
            // The local clock time of startAt is read in the default time zone. For 14:30 this
            // gives 14*60+30 = 870, and startMinuteOfHour gives 870 % 60 = 30.
            val c = Calendar.getInstance()
            c.time = startAt
            return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)
        }
    val startMinuteOfHour: Int
        get() = startMinutes % 60
    val fullTitle: String
        get() {
            return if (subtitle != null) {
                "${title} ${subtitle}"
            } else {
                title
            }
        }
    val isOngoing: Boolean
        get() {
            // A missing start or finish makes the day count as not ongoing.
            val startTimeStamp = startAt?.time ?: return false
            val finishTimeStamp = finishAt?.time ?: return false
            val currentTimeStamp = Clock.now()
            // Both comparisons are strict, so the exact start or finish instant is not ongoing.
            return startTimeStamp < currentTimeStamp && currentTimeStamp < finishTimeStamp
        }
    val isStartingToday: Boolean
        get() {
            val startAt = startAt ?: return false
            // Today's year, month and day must be read before calendar.time is overwritten with
            // the start date. The comparison uses the default time zone.
            val calendar = Calendar.getInstance()
            val nowYear = calendar.get(Calendar.YEAR)
            val nowMonth = calendar.get(Calendar.MONTH)
            val nowDay = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.time = startAt
            return nowYear == calendar.get(Calendar.YEAR) &&
                    nowMonth == calendar.get(Calendar.MONTH) &&
                    nowDay == calendar.get(Calendar.DAY_OF_MONTH)
        }

    /**
     * Compares every field, including the stages element by element and the dates by their
     * millisecond values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FestivalDate
        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (startAt != other.startAt) return false
        if (finishAt != other.finishAt) return false
        if (stages != other.stages) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold over the same fields that equals compares, so equal
        // objects hash alike.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (finishAt?.hashCode() ?: 0)
        result = 31 * result + stages.hashCode()
        return result
    }

    companion object {
        fun fromTicketTypeData(data: TicketTypeFestivalDateData): FestivalDate? {
            // A non-numeric id such as "abc" yields null, while "12" becomes 12.
            val id = data.id.toIntOrNull() ?: return null
            return FestivalDate(
                id = id,
                title = data.attributes.title,
                subtitle = data.attributes.subtitle,
                startAt = data.attributes.startAt,
                finishAt = data.attributes.finishAt,
                stages = ArrayList()
            )
        }

        /**
         * Keeps only the festival date entries, in their input order. Other included types, and
         * dates whose id is not numeric, are dropped without any error.
         */
        fun fromTicketIncludedData(includeData: List<TicketIncludedData>): List<FestivalDate> {
            val result = ArrayList<FestivalDate>()
            includeData.forEach {
                val date = when (it) {
                    is TicketTypeFestivalDateData -> fromTicketTypeData(it)
                    else -> null
                }
                date?.let { result.add(it) }
            }
            return result
        }
    }
}
