/*
 * Acts as the polymorphic base for the reservation API's included resources, letting callers read
 * an id and type tag without knowing the concrete subclass. Both accessors switch on the runtime
 * class.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
abstract class ReservationIncludedData {
    /**
     * Any subclass not listed falls through to null.
     */
    fun getResourceId(): String? {
        return when (this) {
            is ReservationData -> id
            is ReservationCategoryData -> id
            is ReservationOrderableData -> id
            is ReservationAreaData -> id
            is TimetableData -> id
            is SlotData -> id
            is LaneData -> id
            is PickupDateData -> id
            is PickupDateCategoryData -> id
            else -> null
        }
    }

    fun getType(): String? {
        return when (this) {
            is ReservationData -> "reservation"
            is ReservationCategoryData -> "reservation_category"
            is ReservationOrderableData -> "reservation_orderable"
            is ReservationAreaData -> "area"
            is TimetableData -> "timetable"
            is SlotData -> "slot"
            is LaneData -> "lane"
            is PickupDateData -> "pickup_date"
            is PickupDateCategoryData -> "pickup_date_category"
            else -> null
        }
    }
}
