/*
 * Reservation is a model for a bookable item that can be built from an API resource and its
 * related records, serialized through kotlinx with DateSerializer for its dates, and passed
 * between Android components as a Parcelable. The create factory resolves the category and area by
 * matching relationship references against the related records by type and id. writeToParcel and
 * CREATOR must read and write the fields in the same order. The model also builds a localized
 * button label and checks whether the current time falls inside the acceptance window.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.api.DateSerializer
import app.context.util.stringByName
import com.solbevia.zenvator.api.ReservationAreaData
import com.solbevia.zenvator.api.ReservationData
import com.solbevia.zenvator.api.ReservationIncludedData
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Reservation(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    @Serializable(with = DateSerializer::class)
    val acceptanceStartAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val acceptanceFinishAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val startAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val finishAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val announceAt: Date? = null,
    val distributionMethod: DistributionMethod,
    val targetCustomer: TargetCustomer,
    var description: String? = null,
    var confirmMessage: String? = null,
    var completeMessage: String? = null,
    var category: ReservationCategory,
    var area: Area? = null
) : Parcelable {
    companion object {
        fun create(
            resource: ReservationData,
            relationDatas: List<ReservationIncludedData>
        ): Reservation? {
            // A non-numeric resource id makes the whole conversion return null rather than throw.
            val id = resource.id.toIntOrNull() ?: return null
            // The category is required: if the reference is missing, no related record matches its
            // type and id, or ReservationCategory.create yields null, the reservation is dropped
            // as null.
            val category = resource.relationships.category.data?.let {
                relationDatas.firstOrNull { data ->
                    data.getType() == it.type && data.getResourceId() == it.id
                }
            }?.let {
                ReservationCategory.create(it)
            } ?: return null
            // The area is optional: a missing reference, no match, or a match that is not
            // ReservationAreaData leaves area null without failing the reservation.
            val area = resource.relationships.area.data?.let {
                relationDatas.firstOrNull { data ->
                    data.getType() == it.type && data.getResourceId() == it.id
                } as? ReservationAreaData
            }?.let {
                // Unlike the reservation id above, the area id is parsed with toInt, so a
                // non-numeric value here throws instead of returning null.
                Area(
                    id = it.id.toInt(),
                    name = it.attributes.name,
                    priority = it.attributes.priority,
                    icon = it.attributes.icon,
                    bearing = it.attributes.bearing,
                    northEast = if (it.attributes.northEastLat == null
                        || it.attributes.northEastLng == null
                    ) null else {
                        Location(
                            lat = it.attributes.northEastLat!!.toDouble(),
                            lng = it.attributes.northEastLng!!.toDouble()
                        )
                    },
                    southWest = if (it.attributes.southWestLat == null
                        || it.attributes.southWestLng == null
                    ) null else {
                        Location(
                            lat = it.attributes.southWestLat!!.toDouble(),
                            lng = it.attributes.southWestLng!!.toDouble()
                        )
                    }
                )
            }

            return Reservation(
                id = id,
                priority = resource.attributes.priority,
                title = resource.attributes.title,
                subtitle = resource.attributes.subtitle,
                acceptanceStartAt = resource.attributes.acceptanceStartAt,
                acceptanceFinishAt = resource.attributes.acceptanceFinishAt,
                startAt = resource.attributes.startAt,
                finishAt = resource.attributes.finishAt,
                announceAt = resource.attributes.announceAt,
                distributionMethod = resource.attributes.distributionMethod,
                targetCustomer = resource.attributes.targetCustomer,
                description = resource.attributes.description,
                confirmMessage = resource.attributes.confirmMessage,
                completeMessage = resource.attributes.completeMessage,
                category = category,
                area = area
            )
        }

        /**
         * Fields are read back in exactly the order writeToParcel writes them, since a Parcel has
         * no field names; reordering either side shifts every later read.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            override fun createFromParcel(source: Parcel): Reservation {
                return Reservation(
                    id = source.readInt(),
                    priority = source.readInt(),
                    title = source.readString()!!,
                    subtitle = source.readString(),
                    acceptanceStartAt = source.readSerializable() as Date?,
                    acceptanceFinishAt = source.readSerializable() as Date?,
                    startAt = source.readSerializable() as Date?,
                    finishAt = source.readSerializable() as Date?,
                    announceAt = source.readSerializable() as Date?,
                    distributionMethod = DistributionMethod.CREATOR.createFromParcel(source),
                    targetCustomer = parcelableCreator<TargetCustomer>().createFromParcel(source),
                    description = source.readString(),
                    confirmMessage = source.readString(),
                    completeMessage = source.readString(),
                    category = ReservationCategory.CREATOR.createFromParcel(source),
                    area = source.readInt().let { v ->
                        if (v != 0) parcelableCreator<Area>().createFromParcel(source) else null
                    }
                )
            }

            override fun newArray(size: Int): Array<out Reservation?> = arrayOfNulls(size)
        }
    }

    /**
     * The resource name is derived from the enum constant name, so a constant named PICKUP looks
     * up "reservation_button_pickup". Locale.ROOT keeps the lowercasing the same on every device
     * locale.
     */
    fun buttonLabel(context: Context): String? {
        return context.stringByName("reservation_button_${distributionMethod.name.lowercase(
            Locale.ROOT)}")
    }

    /**
     * Both bounds are inclusive, and a missing bound leaves that side open. With only
     * acceptanceFinishAt set to noon, the window is open at 11:59 and at exactly 12:00, then
     * closed after that. With neither bound set, it is always open.
     */
    fun isAcceptanceOpen(): Boolean {
        val d = Date()
        return if (acceptanceStartAt != null && acceptanceFinishAt != null) {
            acceptanceStartAt <= d && d <= acceptanceFinishAt
        } else if (acceptanceStartAt != null) {
            acceptanceStartAt <= d
        } else if (acceptanceFinishAt != null) {
            d <= acceptanceFinishAt
        } else
            true
    }

    /**
     * A result of 0 reports that no file descriptors are in the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the format that CREATOR depends on: scalars, then the five nullable
     * dates as Serializable, then the nested Parcelables, and finally the area behind a presence
     * flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeSerializable(acceptanceStartAt)
        dest.writeSerializable(acceptanceFinishAt)
        dest.writeSerializable(startAt)
        dest.writeSerializable(finishAt)
        dest.writeSerializable(announceAt)
        distributionMethod.writeToParcel(dest, flags)
        targetCustomer.writeToParcel(dest, flags)
        dest.writeString(description)
        dest.writeString(confirmMessage)
        dest.writeString(completeMessage)
        category.writeToParcel(dest, flags)
        // The flag lets CREATOR tell whether an Area follows, because a null area writes nothing
        // itself.
        dest.writeInt(if (area != null) 1 else 0)
        area?.writeToParcel(dest, flags)
    }
}
