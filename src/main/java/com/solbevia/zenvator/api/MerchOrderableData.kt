/*
 * Pairs an id with merch attributes as a ReservationIncludedData subtype.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized polymorphically, this class is tagged merch_orderable.
 */
@Serializable
@SerialName("merch_orderable")
data class MerchOrderableData(
    val id: String,
    val attributes: MerchOrderableAttributes
) : ReservationIncludedData()
