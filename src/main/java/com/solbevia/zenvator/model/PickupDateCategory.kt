/*
 * Holds a pickup date category that can be serialized with kotlinx and passed through Android
 * Parcels, and builds a list of them from mixed reservation included data. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order (id, priority, name, title, subtitle),
 * since the Parcel carries no field names.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.PickupDateCategoryData
import com.solbevia.zenvator.api.ReservationIncludedData
import kotlinx.serialization.Serializable

@Serializable
data class PickupDateCategory(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        /**
         * Keeps input order but drops every item that is not PickupDateCategoryData, so three
         * included items with one category among them give a one-element list; the id is converted
         * with toInt.
         */
        fun fromIncludedData(data: List<ReservationIncludedData>): List<PickupDateCategory> {
            return data.mapNotNull { item ->
                when (item) {
                    is PickupDateCategoryData -> {
                        PickupDateCategory(
                            item.id.toInt(),
                            item.attributes.priority,
                            item.attributes.name,
                            item.attributes.title,
                            item.attributes.subtitle
                        )
                    }
                    else -> null
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PickupDateCategory> = object : Parcelable.Creator<PickupDateCategory> {
            // Reads back in the exact order writeToParcel wrote; name uses !! because the
            // constructor needs a non-null String, so a Parcel with a null at that position
            // throws.
            override fun createFromParcel(source: Parcel): PickupDateCategory = PickupDateCategory(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<PickupDateCategory?> = arrayOfNulls(size)
        }
    }
}
