/*
 * Models an ordered merchandise item with an id, price, quantity and optional orderable, built
 * from API resource data and passed between Android components through a hand-written Parcelable
 * implementation. fromReservationData first collects the orderables from the included list, then
 * turns each item entry into a GarviDorItem linked to the orderable whose id matches.
 * writeToParcel and CREATOR must write and read the fields in the same order, with a 0 or 1 flag
 * before the optional orderable.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.GarviDorItemData
import com.solbevia.zenvator.api.PartialResourceData
import com.solbevia.zenvator.api.ReservationIncludedData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class GarviDorItem(
    @SerialName("id")
    val id: Int,
    @SerialName("price")
    val price: Int,
    @SerialName("quantity")
    val quantity: Int,
    @SerialName("orderable")
    val orderable: MerchOrderable? = null
) : Parcelable {

    /**
     * The string id is parsed with toInt, so a non-numeric id throws here; a missing orderable
     * just leaves the field null.
     */
    constructor(data: GarviDorItemData, orderables: List<MerchOrderable>) : this(
        data.id.toInt(),
        data.attributes.price,
        data.attributes.quantity,
        findOrderable(data, orderables))

    companion object {
        fun fromReservationData(data: List<ReservationIncludedData>): List<GarviDorItem> {
            val orderables = MerchOrderable.fromIncludedData(data)
            // Only GarviDorItemData entries become items; other included resources are skipped,
            // and orderables come from the same list.
            return data.mapNotNull { (it as? GarviDorItemData)?.let { GarviDorItem(it, orderables) } }
        }

        /** Looks up the orderable referenced by the item's relationships, matched by numeric id. */
        private fun findOrderable(data: GarviDorItemData, orderables: List<MerchOrderable>): MerchOrderable? {
            // A null relationship chain or an id that isn't numeric returns null instead of
            // failing the item.
            val orderableId = (data.relationships?.orderable?.data as PartialResourceData?)?.id?.toIntOrNull() ?: return null
            return orderables.find { it.id == orderableId }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GarviDorItem> {
            override fun createFromParcel(parcel: Parcel): GarviDorItem {
                return GarviDorItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<MerchOrderable>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GarviDorItem?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(price)
        parcel.writeInt(quantity)
        if (orderable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderable.writeToParcel(parcel, flags)
        }
    }
}
