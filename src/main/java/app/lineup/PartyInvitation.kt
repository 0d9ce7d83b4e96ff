/*
 * Builds an invitation from an API resource by resolving its ticket and party relationships
 * against the resource's included data. fromResource returns null instead of a partial object if
 * any step fails: the invitation id is not numeric, a relationship id is missing or not numeric,
 * or no included item carries that id.
 */
package app.lineup

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PartyInvitationAttributes
import com.solbevia.zenvator.api.PartyInvitationRelationships
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Ticket

data class PartyInvitation(
    val id: Int,
    val code: String,
    val token: String?,
    val url: String,
    val invitationMessage: String,
    val confirmMessage: String,
    val ticket: Ticket,
    val party: Party,
) {
    companion object {

        fun fromResource(resource: APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>): PartyInvitation? {
            // A missing included list gives empty ticket and party lists, so the lookups below
            // then fail and return null.
            val tickets = Ticket.fromIncludedData(resource.included ?: listOf())
            val parties = Party.fromIncludedData(resource.included ?: listOf())
            val data = resource.data
            // For example, "42" becomes 42, while "abc" makes the whole result null.
            val id = data.id.toIntOrNull() ?: return null
            val ticketId =
                data.relationships?.ticket?.data?.id?.let { it.toIntOrNull() }
                    ?: return null
            // If several included tickets share the id, the first one wins.
            val ticket = tickets.filter { t -> t.id == ticketId }.firstOrNull() ?: return null

            val partyId =
                data.relationships?.party?.data?.id?.let { it.toIntOrNull() }
                    ?: return null
            val party = parties.filter { p -> p.id == partyId }.firstOrNull() ?: return null
            return PartyInvitation(
                id,
                data.attributes.code,
                data.attributes.token,
                data.attributes.url,
                data.attributes.invitationMessage,
                data.attributes.confirmMessage,
                ticket,
                party
            )
        }
    }
}
