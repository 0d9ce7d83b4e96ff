/*
 * A slot entry within reservation included data; its SerialName "slot" is the type tag used when
 * it is serialized as a ReservationIncludedData.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("slot")
data class SlotData(
    @SerialName("id")
    val id : String,
    @SerialName("attributes")
    val attributes: SlotAttributes
): ReservationIncludedData()
