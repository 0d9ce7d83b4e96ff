/*
 * Holds an included item serialized under the name "ticket_type_category", pairing its id with
 * category attributes.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_type_category")
data class TicketTypeCategoryData(
    val id: String,
    val attributes: TicketTypeCategoryAttributes
) :
    TicketIncludedData()
