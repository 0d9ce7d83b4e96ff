/*
 * Links an invitation to one ticket and one party, each as partial resource data.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class PartyInvitationRelationships(
    val ticket: APIResource<PartialResourceData, Nothing, Nothing>,
    val party: APIResource<PartialResourceData, Nothing, Nothing>
)
