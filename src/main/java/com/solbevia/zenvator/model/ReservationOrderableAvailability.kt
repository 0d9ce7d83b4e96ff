/*
 * Maps the API's availability strings to constants and gives each a localized label and a theme
 * color, both looked up by resource name. OPEN has neither and yields null from both methods.
 */
package com.solbevia.zenvator.model

import android.content.Context
import app.context.util.colorByName
import app.context.util.stringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReservationOrderableAvailability {
    @SerialName("open")
    OPEN,

    @SerialName("available")
    AVAILABLE,

    @SerialName("limited")
    LIMITED,

    @SerialName("unavailable")
    UNAVAILABLE;

    fun getLabel(context: Context): String? {
        return when (this) {
            OPEN -> null
            AVAILABLE -> context.stringByName("reservation_orderable_availability_available")
            LIMITED -> context.stringByName("reservation_orderable_availability_limited")
            UNAVAILABLE -> context.stringByName("reservation_orderable_availability_unavailable")
        }
    }

    /**
     * For every constant except OPEN, a failed color lookup gives 0 instead of null. A null result
     * therefore always means OPEN, never a missing color.
     */
    fun getColor(context: Context): Int? {
        return when (this) {
            OPEN -> null
            AVAILABLE -> context.colorByName("colorInfo") ?: 0
            LIMITED -> context.colorByName("colorWarning") ?: 0
            UNAVAILABLE -> context.colorByName("textColorTertiary") ?: 0
        }
    }
}
