/*
 * Festival date entry, decoded as a TicketIncludedData subtype when the discriminator reads
 * festival_date.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("festival_date")
data class TicketTypeFestivalDateData(
    val id: String,
    val attributes: FestivalDateAttributes,
) : TicketIncludedData()
