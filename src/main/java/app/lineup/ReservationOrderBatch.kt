/*
 * Holds an order mode, reservation detail, optional festival date and area, and orderables grouped
 * by category, and carries them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel mirror each other step by step: mode by name, detail, each optional
 * value behind a 1 or 0 presence flag, then the map as an entry count followed by each category,
 * its list size and flagged entries. A change to either side must be made on the other.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.model.Area
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.OrderCategory
import com.solbevia.zenvator.model.OrderMode
import com.solbevia.zenvator.model.ReservationOrderable
import kotlinx.parcelize.parcelableCreator

data class ReservationOrderBatch (
        val mode: OrderMode,
        val detail: ReservationDetail,
        val festivalDate: FestivalDate?,
        val area: Area?,
        val orderables: HashMap<OrderCategory, ArrayList<ReservationOrderable?>>,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is written by name and read back with OrderMode.valueOf, which throws if the
        // name is not a constant.
        dest.writeString(mode.name)
        detail.writeToParcel(dest, flags)
        // A present value writes 1 and then the value; an absent one writes only 0.
        if (festivalDate != null) {
            dest.writeInt(1)
            festivalDate.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (area != null) {
            dest.writeInt(1)
            area.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // For example, one category holding [a, null] writes 1, the category, 2, 1, a, then 0.
        dest.writeInt(orderables.size)
        // Inside the lambda, orderables refers to the category's list and hides the property. Each
        // entry is self-contained, so HashMap iteration order does not matter to the reader.
        orderables.forEach { (category, orderables) ->
            category.writeToParcel(dest, flags)
            dest.writeInt(orderables.size)
            orderables.forEach {
                if (it != null) {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationOrderBatch> = object : Parcelable.Creator<ReservationOrderBatch> {
            override fun createFromParcel(source: Parcel): ReservationOrderBatch {
                // The !! throws if the parcel holds a null string at this position.
                val mode = OrderMode.valueOf(source.readString()!!)
                val detail = parcelableCreator<ReservationDetail>().createFromParcel(source)
                val festivalDate: FestivalDate? = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<FestivalDate>().createFromParcel(source)
                }
                val area: Area? = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Area>().createFromParcel(source)
                }
                val size = source.readInt()
                val orderables = HashMap<OrderCategory, ArrayList<ReservationOrderable?>>(size)
                repeat(size) {
                    val category = parcelableCreator<OrderCategory>().createFromParcel(source)
                    val listSize = source.readInt()
                    val list = ArrayList<ReservationOrderable?>(listSize)
                    // Null entries are read back as null, so list positions survive the round
                    // trip.
                    repeat(listSize) { _->
                        list.add(if (source.readInt() == 0) {
                            null
                        } else {
                            parcelableCreator<ReservationOrderable>().createFromParcel(source)
                        })
                    }
                    // If two read categories are equal, the later list replaces the earlier one.
                    orderables[category] = list
                }
                return ReservationOrderBatch(
                    mode,
                    detail,
                    festivalDate,
                    area,
                    orderables
                )
            }

            override fun newArray(size: Int): Array<ReservationOrderBatch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
