/*
 * Models an order built from a JSON:API-style resource and lets it be stored by kotlinx
 * serialization or passed between Android components as a Parcelable. The resource constructor
 * takes the included records, turns them into item and pickup-date candidates, and hands them to
 * the data constructor, which keeps only those the order's relationships point to by id. The
 * companion orders a list for display. The Parcel reader rebuilds fields in exactly the order the
 * writer emits them, so the two must change together.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import app.api.DateSerializer
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.GarviDorAttributes
import com.solbevia.zenvator.api.GarviDorRelationships
import com.solbevia.zenvator.api.ReservationIncludedData
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
class GarviDor(
    val id: Int,
    val title: String? = null,
    val price: Int,
    val url: String? = null,
    val status: GarviDorStatus,
    val pickupDate: PickupDate? = null,
    val referenceNumber: String? = null,
    val items: List<GarviDorItem>,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    val cartId: Int? = null,
    val ticketId: Int? = null,
    val stripePaymentIntentId: String? = null,
    val stripePaymentIntentClientSecret: String? = null,
) : Parcelable {

    /**
     * When the resource has no included records, an empty list is passed on, so the order ends up
     * with no items and no pickup date.
     */
    constructor(
        resource: APIResource<APIResourceData<GarviDorAttributes, GarviDorRelationships>, List<ReservationIncludedData>, APIResourceMeta>,
    ) : this(
        resource.data,
        GarviDorItem.fromReservationData(resource.included ?: emptyList()),
        PickupDate.fromIncludedData(resource.included ?: emptyList()),
    )

    /**
     * The status string is compared with each enum name lowercased in the root locale, so
     * "waiting_for_pickup" gives WAITING_FOR_PICKUP and any other value gives UNKNOWN. An item is
     * kept only if its id appears among the relationship's item ids, so a missing items
     * relationship drops every item. The ticket id is set only when the customer relationship has
     * type "ticket".
     */
    constructor(
        data: APIResourceData<GarviDorAttributes, GarviDorRelationships>,
        items: List<GarviDorItem>,
        pickupDates: List<PickupDate>,
    ) : this(
        id = data.id.toInt(),
        title = data.attributes.title,
        price = data.attributes.price,
        url = data.attributes.url,
        status = GarviDorStatus
            .values()
            .firstOrNull { it.name.lowercase(Locale.ROOT) == data.attributes.status }
            ?: GarviDorStatus.UNKNOWN,
        pickupDate = pickupDates
            .firstOrNull {
                // If the relationship id is missing or not numeric, the comparison is against
                // null, so no pickup date with a non-null id matches and pickupDate stays null.
                it.id == data.relationships?.pickupDate?.data?.id?.toIntOrNull()
            },
        referenceNumber = data.attributes.referenceNumber,
        items = items
            .filter { item ->
                data.relationships?.items?.data?.map { it.id.toIntOrNull() }?.contains(item.id) == true
            },
        createdAt = data.attributes.createdAt,
        cartId = data.relationships?.cart?.data?.id?.toIntOrNull(),
        ticketId = data.relationships?.customer?.data
            ?.takeIf { it.type == "ticket" }
            ?.id?.toIntOrNull(),
        stripePaymentIntentId = data.attributes.stripePaymentIntentId,
        stripePaymentIntentClientSecret = data.attributes.stripePaymentIntentClientSecret,
    )

    companion object {
        /**
         * Orders in a pickup state come first (non-negative pickup time ascending, then the rest descending),
         * followed by all other orders.
         */
        fun sortForDisplay(merchOrders: List<GarviDor>): List<GarviDor> {
            // Only orders in one of these three statuses go through the pickup grouping below.
            val pickupOrders = merchOrders
                .filter {
                    when (it.status) {
                        GarviDorStatus.PREPARING_FOR_PICKUP,
                        GarviDorStatus.WAITING_FOR_PICKUP,
                        GarviDorStatus.PICKED_UP,
                        -> true

                        else -> false
                    }
                }
            // A missing slot or finishAt counts as 0 and lands in this group. Missing startAt
            // values also sort as 0, so those orders come before any order with a real start time.
            val ascendingOrders = pickupOrders
                .filter { (it.pickupDate?.slot?.finishAt?.time ?: 0L) >= 0L }
                .sortedBy { it.pickupDate?.slot?.startAt?.time ?: 0L }
            // This group holds only orders whose finishAt is a negative epoch time, that is,
            // before 1970. They are shown latest start first.
            val descendingOrders = pickupOrders
                .filter { (it.pickupDate?.slot?.finishAt?.time ?: 0L) < 0L }
                .sortedByDescending { it.pickupDate?.slot?.startAt?.time ?: 0L }
            // Covers every remaining status, UNKNOWN included, and sorts by start time ascending,
            // with a missing start time counted as 0.
            val otherOrders = merchOrders
                .filter {
                    when (it.status) {
                        GarviDorStatus.PREPARING_FOR_PICKUP,
                        GarviDorStatus.WAITING_FOR_PICKUP,
                        GarviDorStatus.PICKED_UP,
                        -> false

                        else -> true
                    }
                }
                .sortedBy { it.pickupDate?.slot?.startAt?.time ?: 0L }
            // The Kotlin sorts are stable, so orders with equal keys keep the order they had in
            // the input list.
            return ascendingOrders + descendingOrders + otherOrders
        }

        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<GarviDor> = object : Parcelable.Creator<GarviDor> {
            override fun createFromParcel(parcel: Parcel): GarviDor {
                // Reads run in the same sequence as writeToParcel. The status is rebuilt from its
                // enum name, and valueOf throws if that name does not exist.
                return parcel.run {
                    GarviDor(
                        id = readInt(),
                        title = readString(),
                        price = readInt(),
                        url = readString(),
                        status = GarviDorStatus.valueOf(readString()!!),
                        pickupDate = if (readInt() == 0) {
                            // A 0 marker means the writer had no pickup date. A 1 means a
                            // PickupDate was written next.
                            null
                        } else {
                            parcelableCreator<PickupDate>().createFromParcel(parcel)
                        },
                        referenceNumber = readString(),
                        items = readInt().let { size ->
                            ArrayList<GarviDorItem>(size).apply {
                                // The writer put the list size first, so exactly that many items
                                // are read back.
                                repeat(size) {
                                    add(GarviDorItem.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        createdAt = readSerializable() as Date,
                        cartId = if (readInt() == 0) {
                            null
                        } else {
                            // This value is read only after a 1 marker, matching how writeToParcel
                            // stores a non-null cartId.
                            readInt()
                        },
                        ticketId = if (readInt() == 0) {
                            null
                        } else {
                            readInt()
                        },
                        stripePaymentIntentId = readString(),
                        stripePaymentIntentClientSecret = readString(),
                    )
                }
            }

            override fun newArray(size: Int): Array<GarviDor?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(title)
            writeInt(price)
            writeString(url)
            // Stored by name so the reader can turn it back with valueOf.
            writeString(status.name)
            // An int marker comes before each nullable non-string field, so the reader knows
            // whether a value follows.
            if (pickupDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pickupDate.writeToParcel(out, flags)
            }
            writeString(referenceNumber)
            writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(out, flags)
            }
            // The Date is written with Java serialization and read back by casting
            // readSerializable.
            writeSerializable(createdAt)
            if (cartId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cartId)
            }
            if (ticketId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ticketId)
            }
            writeString(stripePaymentIntentId)
            writeString(stripePaymentIntentClientSecret)
        }
    }

    /**
     * Compares every constructor property. Items count as equal only when their lists match
     * element by element in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is GarviDor -> {
                id == other.id
                    && title == other.title
                    && price == other.price
                    && url == other.url
                    && status == other.status
                    && pickupDate == other.pickupDate
                    && referenceNumber == other.referenceNumber
                    && items == other.items
                    && createdAt == other.createdAt
                    && cartId == other.cartId
                    && ticketId == other.ticketId
                    && stripePaymentIntentId == other.stripePaymentIntentId
                    && stripePaymentIntentClientSecret == other.stripePaymentIntentClientSecret
            }
            else -> false
        }
    }

    /**
     * Mixes the same properties as equals with the multiplier 31, so objects that are equal
     * produce equal hashes. A null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + price
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (pickupDate?.hashCode() ?: 0)
        result = 31 * result + (referenceNumber?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (cartId?.hashCode() ?: 0)
        result = 31 * result + (ticketId?.hashCode() ?: 0)
        result = 31 * result + (stripePaymentIntentId?.hashCode() ?: 0)
        result = 31 * result + (stripePaymentIntentClientSecret?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every constructor property in declaration order.
     */
    override fun toString(): String {
        return "GarviDor(id=$id, title=$title, price=$price, url=$url, status=$status, pickupDate=$pickupDate, referenceNumber=$referenceNumber, items=$items, createdAt=$createdAt, cartId=$cartId, ticketId=$ticketId, stripePaymentIntentId=$stripePaymentIntentId, stripePaymentIntentClientSecret=$stripePaymentIntentClientSecret)"
    }
}
