/*
 * Represents an included resource with serial name "area" as a ReservationIncludedData subtype
 * carrying an id and area attributes.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("area")
data class ReservationAreaData(
    @SerialName("id") val id: String,
    @SerialName("attributes") val attributes: AreaAttributes,
): ReservationIncludedData()
