/*
 * Lists the customer kinds, each serialized under the snake_case name set by its SerialName and
 * passable in Android parcels.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class TargetCustomer : Parcelable {
    @SerialName("ticket")
    TICKET,

    @SerialName("user")
    USER,

    @SerialName("identified_user")
    IDENTIFIED_USER,

    @SerialName("party")
    PARTY
}
