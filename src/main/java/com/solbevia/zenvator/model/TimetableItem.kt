/*
 * Holds one timetable slot (artist, stage, times and liked/reserved flags) that can be sent
 * through kotlinx serialization or an Android Parcel. It can be built from a stored entity plus
 * its stage and festival date. It can also produce the slot's page URL, the time its reminder
 * alarm should fire, and the broadcast PendingIntent that delivers that reminder.
 */
package com.solbevia.zenvator.model

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.ZenvatorApplication
import app.api.DateSerializer
import app.context.util.appUrl
import app.entity.TimetableEntity
import com.solbevia.zenvator.service.AlarmReceiver
import java.util.Calendar
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class TimetableItem(
    var id: Int,
    var artist: Artist,
    var stageName: String,
    var stageColorName: String,
    @Serializable(with = DateSerializer::class)
    var startAt: Date?,
    @Serializable(with = DateSerializer::class)
    var finishAt: Date?,
    var isLiked: Boolean,
    var isReserved: Boolean,
    @Serializable(with = DateSerializer::class)
    var dateFinishAt: Date?
) : Parcelable {

    /**
     * isReserved always starts false here, and dateFinishAt is taken from the festival date rather
     * than from the entity.
     */
    constructor(entity: TimetableEntity,
                artist: Artist,
                stage: Stage,
                date: FestivalDate,
                context: Context) : this(
        entity.id,
        artist,
        stage.name,
        stage.colorName,
        entity.startAt,
        entity.finishAt,
        entity.isLiked,
        false,
        date.finishAt
    )

    fun buildPageUrl(context: Context, tenant: Tenant): String =
        context.appUrl("timetables/${id}?page=my&tenant=${tenant.name}")

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly. Dates go through
     * writeSerializable so nulls survive, and booleans are stored as 0/1 ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        artist.writeToParcel(out, flags)
        out.writeString(stageName)
        out.writeString(stageColorName)
        out.writeSerializable(startAt)
        out.writeSerializable(finishAt)
        out.writeInt(isLiked.toInt())
        out.writeInt(isReserved.toInt())
        out.writeSerializable(dateFinishAt)
    }

    /**
     * Expects startAt to be set. With a start of 19:00 and a retryCount of 15, the alarm time is
     * 18:45. If the application is not a ZenvatorApplication, 15 minutes is used.
     */
    fun computeAlarmTimeMillis(context: Context): Long {
        val applicationContext = context.applicationContext
        val retryCount = (applicationContext as? ZenvatorApplication)?.retryCount ?: 15

        // The alarm goes off the given number of minutes before the start time
        val calendar = Calendar.getInstance()
        calendar.time = startAt
        calendar.add(Calendar.MINUTE, -retryCount)
        return calendar.timeInMillis
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimetableItem> = object : Parcelable.Creator<TimetableItem> {
            // Reads fields back in write order; the two stage strings are asserted non-null and
            // throw if absent.
            override fun createFromParcel(parcel: Parcel): TimetableItem = TimetableItem(
                parcel.readInt(),
                Artist.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                parcel.readSerializable() as Date?
            )

            override fun newArray(size: Int): Array<TimetableItem?> = arrayOfNulls(size)
        }

        fun createAlarmIntent(
            context: Context,
            contentText: String?,
            url: String
        ): PendingIntent {
            val intent = Intent(context, AlarmReceiver::class.java)
            // The request code is always 0, so setting the type to the url makes intents for
            // different urls count as distinct PendingIntents instead of matching one another.
            intent.type = url
            intent.putExtra("url", url)
            intent.putExtra("content_text", contentText)
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }
}

/**
 * Paired with the readInt() != 0 checks in createFromParcel.
 */
private fun Boolean.toInt(): Int = if (this) 1 else 0
