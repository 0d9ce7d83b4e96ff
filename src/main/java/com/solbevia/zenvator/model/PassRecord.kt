/*
 * Holds the time window, titles and spot of a reservation target, built from API included data and
 * carried through Parcels. fromReservationData takes start and finish only from timetable and slot
 * data, title and subtitle only from lane data, and the spot from slot or lane data, and it gives
 * null for any other kind. writeToParcel and CREATOR share one field order, and the nullable
 * spotId is preceded by a presence flag.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.LaneData
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.api.SlotData
import com.solbevia.zenvator.api.TimetableData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateSerializer
import java.util.Date

@Serializable
data class PassRecord(
    val id: Int,
    val type: String,
    @SerialName("start_at")
    @Serializable(with = DateSerializer::class)
    val startAt: Date? = null,
    @SerialName("finish_at")
    @Serializable(with = DateSerializer::class)
    val finishAt: Date? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("spot_id")
    val spotId: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassRecord> = object : Parcelable.Creator<PassRecord> {
            // Fields are read in writeToParcel's order. type uses !!, so the parcel must hold a
            // non-null string there, which the writer always supplies from the non-null field.
            override fun createFromParcel(source: Parcel): PassRecord = PassRecord(
                id = source.readInt(),
                type = source.readString()!!,
                startAt = source.readSerializable()?.let { it as Date },
                finishAt = source.readSerializable()?.let { it as Date },
                title = source.readString(),
                subtitle = source.readString(),
                spotId = source.run {
                    // A flag of 1 means an int value follows. A flag of 0 means none follows and
                    // spotId is null.
                    if (readInt() != 0) {
                        readInt()
                    } else {
                        null
                    }
                }
            )

            override fun newArray(size: Int): Array<PassRecord?> = arrayOfNulls(size)
        }

        /**
         * A missing resource id or type makes the whole function return null before any object is
         * built. Otherwise takeIf drops the built record for kinds other than timetable, slot and
         * lane, so the else branches only fill an object that is thrown away.
         */
        fun fromReservationData(data: ReservationIncludedData): PassRecord? {
            return PassRecord(
                id = data.getResourceId()?.toInt() ?: return null,
                type = data.getType() ?: return null,
                startAt = when (data) {
                    is TimetableData -> data.attributes.startAt
                    is SlotData -> data.attributes.startAt
                    is LaneData -> null
                    else -> null
                },
                finishAt = when (data) {
                    is TimetableData -> data.attributes.finishAt
                    is SlotData -> data.attributes.finishAt
                    is LaneData -> null
                    else -> null
                },
                title = when (data) {
                    is LaneData -> data.attributes.title
                    else -> null
                },
                subtitle = when (data) {
                    is LaneData -> data.attributes.subtitle
                    else -> null
                },
                spotId = when (data) {
                    is SlotData -> data.attributes.spotId
                    is LaneData -> data.attributes.spotId
                    else -> null
                }
            ).takeIf { data is TimetableData || data is SlotData || data is LaneData }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        // Date is Serializable and null is accepted, so absent times need no separate flag.
        dest.writeSerializable(startAt)
        dest.writeSerializable(finishAt)
        dest.writeString(title)
        dest.writeString(subtitle)
        // A Parcel int cannot be null, so this flag tells CREATOR whether to read a second int.
        dest.writeInt(if (spotId != null) 1 else 0)
        spotId?.let { dest.writeInt(it) }
    }
}
