/*
 * Holds a ticket type's category, which travels with TicketType through parcels and serialization.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TicketTypeCategory(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String?
): Parcelable {
}
