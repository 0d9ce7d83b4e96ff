/*
 * Represents a reservation pass that can be built from an API resource or sent through a Parcel.
 * `fromResource` unwraps the envelope and passes the data and included list to `fromResourceData`.
 * That method resolves the pass's category and record by matching relationship ids against the
 * included entries. `writeToParcel` and `CREATOR.createFromParcel` must write and read the fields
 * in exactly the same order, because a Parcel is read back sequentially.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PassAttributes
import com.solbevia.zenvator.api.PassRelationships
import com.solbevia.zenvator.api.ReservationCategoryData
import com.solbevia.zenvator.api.ReservationIncludedData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Pass constructor(
    val id: Int,
    val title: String,
    val subtitle: String? = null,
    val referenceNumber: String? = null,
    val passType: PassType,
    val tag: String? = null,
    val icon: String? = null,
    val gateName: String? = null,
    val number: Int? = null,
    val status: PassStatus,
    val category: ReservationCategory,
    val record: PassRecord? = null,
    val message: String? = null,
    val image: Image? = null,
    @SerialName("ticket_id") val ticketId: Int?
) : Parcelable {

    /**
     * Returns true only for INIT, AVAILABLE and USED; every other status counts as not usable.
     */
    fun isUsable(): Boolean {
        return this.status == PassStatus.INIT ||
            this.status == PassStatus.AVAILABLE ||
            this.status == PassStatus.USED
    }

    companion object {
        fun fromResourceData(
            data: APIResourceData<PassAttributes, PassRelationships>,
            included: List<ReservationIncludedData>
        ): Pass? {
            // A non-numeric resource id, such as "abc", makes the whole pass null instead of
            // failing later.
            val passId = data.id.toIntOrNull() ?: return null
            // Every included category entry is turned into a ReservationCategory, and the first
            // one whose id matches the category relationship is used. If no entry matches, or the
            // relationship is missing, the method returns null, so a pass always has a category.
            val category = included
                .mapNotNull {
                    if (it is ReservationCategoryData) {
                        ReservationCategory.create(it)
                    } else {
                        null
                    }
                }
                .firstOrNull {
                    // The relationship id is a string, so "7" becomes 7 to compare with the
                    // category id. A non-numeric or absent id becomes null and matches nothing.
                    it.id == data.relationships?.category?.data?.id?.toIntOrNull()
                } ?: return null
            val recordId = data.relationships?.record
            // Type and id must both match, because different resource types can share an id.
            // Unlike the category, a missing record is allowed and leaves record null.
            val recordInclude = included
                .filter {
                    it.getType() == recordId?.data?.type && it.getResourceId() == recordId?.data?.id
                }
                .firstOrNull()

            // Inside this block, unqualified names such as title and status come from the
            // attributes. passId, category and recordInclude are the locals computed above.
            with(data.attributes) {
                return Pass(
                    id = passId,
                    title = title,
                    subtitle = subtitle,
                    referenceNumber = referenceNumber,
                    passType = passType,
                    tag = tag,
                    icon = icon,
                    gateName = gateName,
                    number = number,
                    status = status,
                    category = category,
                    record = recordInclude?.let { PassRecord.fromReservationData(it) },
                    message = message,
                    image = image?.let { Image(it) },
                    // The ticket id is only taken when the related resource is a ticket
                    ticketId = if (data.relationships?.customer?.data?.type == "ticket") {
                        // A ticket id that is not numeric gives a null ticketId rather than an
                        // error.
                        data.relationships.customer.data.id.toIntOrNull()
                    } else {
                        null
                    }
                )
            }
        }

        fun fromResource(
            resource: APIResource<APIResourceData<PassAttributes, PassRelationships>, List<ReservationIncludedData>, APIResourceMeta>
        ): Pass? {
            with(resource) {
                // A resource without an included list is treated as having an empty one. The
                // category lookup then finds nothing, so the result is null.
                return fromResourceData(
                    data = data,
                    included = included.orEmpty()
                )
            }
        }

        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pass> {
            // Non-null strings are force-unwrapped, and enum names go through valueOf. A parcel
            // written in a different field order would throw or mix up fields here.
            override fun createFromParcel(parcel: Parcel): Pass {
                return Pass(
                    id = parcel.readInt(),
                    title = parcel.readString()!!,
                    subtitle = parcel.readString(),
                    referenceNumber = parcel.readString(),
                    passType = PassType.valueOf(parcel.readString()!!),
                    tag = parcel.readString(),
                    icon = parcel.readString(),
                    gateName = parcel.readString(),
                    number = if (parcel.readInt() == 0) null else parcel.readInt(),
                    status = PassStatus.valueOf(parcel.readString()!!),
                    category = ReservationCategory.CREATOR.createFromParcel(parcel),
                    record = if (parcel.readInt() == 0) null else PassRecord.CREATOR.createFromParcel(parcel),
                    message = parcel.readString(),
                    image = if (parcel.readInt() == 0) null else parcelableCreator<Image>().createFromParcel(parcel),
                    ticketId = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Pass?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings are written directly with writeString, which can carry null, so only
     * nullable ints and objects get a flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        dest.writeString(this.referenceNumber)
        dest.writeString(this.passType.name)
        dest.writeString(this.tag)
        dest.writeString(this.icon)
        dest.writeString(this.gateName)
        // Copying the property into a local lets the null check smart-cast it to a non-null Int.
        val number = this.number
        if (number == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(number)
        }
        dest.writeString(this.status.name)
        // The category writes its own fields at this point in the stream, between status and the
        // record flag. createFromParcel reads it in the same position.
        this.category.writeToParcel(dest, flags)
        val record = this.record
        if (record == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            record.writeToParcel(dest, flags)
        }
        dest.writeString(this.message)
        val image = this.image
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        val ticketId = this.ticketId
        if (ticketId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ticketId)
        }
    }
}
