/*
 * Lists the states a reservation order can have, with the wire names used in serialized data set
 * by SerialName. Each state is mapped to a localized label and a display color taken from the
 * Context's resources.
 */
package com.solbevia.zenvator.model

import android.content.Context
import app.context.util.color
import app.context.util.colorByName
import app.context.util.stringByName
import com.galtatro.R
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReservationOrderStatus {
    @SerialName("init")
    INIT,

    @SerialName("waiting")
    WAITING,

    @SerialName("completed")
    COMPLETED,

    @SerialName("canceled")
    CANCELED,

    @SerialName("win")
    WIN,

    @SerialName("lose")
    LOSE,

    @SerialName("applied")
    APPLIED,

    @SerialName("purchased")
    PURCHASED,

    @SerialName("failed")
    FAILED,

    @SerialName("waiting_for_payment")
    WAITING_FOR_PAYMENT,

    @SerialName("payment_processing")
    PAYMENT_PROCESSING,
    ;

    fun toLocalizedString(context: Context): String? {
        // The resource name comes from the lowercased constant name, so WAITING_FOR_PAYMENT looks
        // up reservation_order_status_waiting_for_payment. Locale.ROOT keeps the lowercasing
        // independent of the device locale.
        return context.stringByName("reservation_order_status_${this.name.lowercase(Locale.ROOT)}")
    }

    fun resolveColor(context: Context): Int {
        // The when has no else branch, so any new constant must be added to one of the two groups.
        // Each branch tries the named color first and uses the compiled color resource when the
        // lookup returns null.
        return when (this) {
            INIT,
            WAITING,
            CANCELED,
            LOSE,
            APPLIED,
            FAILED,
            WAITING_FOR_PAYMENT,
            PAYMENT_PROCESSING ->
                context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary)

            // Only these three outcome states get the success color.
            COMPLETED,
            WIN,
            PURCHASED ->
                context.colorByName("colorSuccess") ?: context.color(R.color.colorSuccess)
        }
    }
}
