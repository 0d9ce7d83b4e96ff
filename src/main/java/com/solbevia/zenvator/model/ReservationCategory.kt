package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.ReservationCategoryData
import com.solbevia.zenvator.api.ReservationIncludedData
import kotlinx.serialization.Serializable

/**
 * The category a reservation or a pass belongs to. Reservations are grouped by it as map keys, so
 * equality is that of the data class.
 */
@Serializable
data class ReservationCategory(
    @JvmField val id: Int,
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        /**
         * Only ReservationCategoryData with a numeric id gives a category; anything else gives null.
         */
        fun create(data: ReservationIncludedData): ReservationCategory? {
            val item = data as? ReservationCategoryData ?: return null
            val id = item.id.toIntOrNull() ?: return null
            return ReservationCategory(id, item.attributes.priority, item.attributes.title, item.attributes.subtitle)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReservationCategory> = object : Parcelable.Creator<ReservationCategory> {
            override fun createFromParcel(source: Parcel): ReservationCategory = ReservationCategory(
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<ReservationCategory?> = arrayOfNulls(size)
        }
    }
}
