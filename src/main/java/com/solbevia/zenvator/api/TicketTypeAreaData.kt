/*
 * Holds an included item serialized under the name "area", pairing its id with its area
 * attributes.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("area")
data class TicketTypeAreaData(val id: String, val attributes: AreaAttributes) :
    TicketIncludedData()
