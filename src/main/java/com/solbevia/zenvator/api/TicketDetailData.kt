/*
 * Like TicketData, but with detail relationships and the default serial name, which is the fully
 * qualified class name.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketDetailData(
    val id: String,
    val attributes: TicketAttributes,
    val relationships: TicketDetailRelationships,
) : TicketIncludedData()
