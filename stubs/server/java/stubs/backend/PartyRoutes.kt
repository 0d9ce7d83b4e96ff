/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: parties
 * (app/api/PartyApi.kt): a party's detail, leaving it, its invitations and joining one. A party record lists its
 * tickets under "_tickets" (tickets.json); invitations are kept in the table "party_invitations", each with the
 * code its link carries and the token that joins the party.
 */
package stubs.backend

import java.security.SecureRandom
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

private val random = SecureRandom()

fun Router.partyRoutes() {
    get("v1/my/parties/{id}", Access.USER) { partyDetail(state.find("parties", intParam("id"))) }
    // creates a party of the caller's tickets, or with an invitation's token puts them in its party
    post("v1/my/parties") {
        val tickets = ticketIds().map { myPartyTicket(it) }
        val token = body.str("party_invitation_token")
        val party = if (token == null) {
            val date = tickets.first().int("_ticket_type")?.let { state.find("ticket_types", it).ids("_festival_dates").firstOrNull() }
            JsonObject(mapOf("id" to JsonPrimitive(state.nextId("parties")), "name" to JsonPrimitive("${tickets.first().str("name")}'s party"),
                "_tickets" to JsonArray(emptyList()), "_festival_date" to JsonPrimitive(date))).also { state.table("parties").add(it) }
        } else {
            val invitation = state.table("party_invitations").firstOrNull { it.str("token") == token || it.str("code") == token }
                ?: throw ApiError(404, "No invitation for this token")
            state.find("parties", invitation.int("_party")!!)
        }
        val date = party.int("_festival_date")
        tickets.firstOrNull { date != null && date !in state.find("ticket_types", it.int("_ticket_type")!!).ids("_festival_dates") }
            ?.let { throw ApiError(422, "Ticket ${it.id} is not valid on the party's date") }
        val ids = (party.ids("_tickets") + tickets.map { it.id }).distinct()
        partyDetail(save(party, ids))
    }
    // the caller's ticket leaves the party
    delete("v1/my/parties/{id}") {
        val party = state.find("parties", intParam("id"))
        val ticket = myPartyTicket(query["ticket_id"]?.firstOrNull()?.toIntOrNull() ?: throw ApiError(422, "ticket_id is required"))
        if (ticket.id !in party.ids("_tickets")) throw ApiError(422, "Ticket ${ticket.id} is not in this party")
        save(party, party.ids("_tickets") - ticket.id)
        JsonObject(mapOf("message" to JsonPrimitive("Left the party")))
    }
    // an invitation to a party the caller has a ticket in: its link, and the text to send with it
    post("v1/parties/{id}/invitations") {
        val party = state.find("parties", intParam("id"))
        val ticket = party.ids("_tickets").map { state.find("tickets", it) }.firstOrNull { it.int("_user") == me.id }
            ?: throw ApiError(403, "None of your tickets is in this party")
        val id = state.nextId("party_invitations")
        val code = (1..6).joinToString("") { random.nextInt(10).toString() }
        val url = "galtatro://party_invitations/$id?code=$code"
        val invitation = JsonObject(mapOf("id" to JsonPrimitive(id), "code" to JsonPrimitive(code), "token" to JsonPrimitive(UUID.randomUUID().toString()),
            "url" to JsonPrimitive(url), "invitation_message" to JsonPrimitive("${ticket.str("name")} invites you to \"${party.str("name")}\"."),
            "confirm_message" to JsonPrimitive("Join \"${party.str("name")}\"?"), "_ticket" to JsonPrimitive(ticket.id), "_party" to JsonPrimitive(party.id)))
        state.table("party_invitations").add(invitation)
        invitationResource(invitation)
    }
    // opening an invitation with the code of its link; a wrong code is refused
    put("v1/party_invitations/{id}") {
        val invitation = state.table("party_invitations").firstOrNull { it.id == intParam("id") } ?: throw ApiError(404, "No such invitation")
        if (body.str("code") != invitation.str("code")) throw ApiError(422, "The invitation code is wrong")
        invitationResource(invitation)
    }
}

private fun Call.ticketIds(): List<Int> =
    (body["ticket_ids"] as? JsonArray)?.map { (it as? JsonPrimitive)?.intOrNull ?: throw ApiError(422, "ticket_ids must be numbers") }
        ?.takeIf { it.isNotEmpty() } ?: throw ApiError(422, "ticket_ids is required")

private fun Call.myPartyTicket(id: Int): JsonObject =
    state.table("tickets").firstOrNull { it.id == id && it.int("_user") == me.id } ?: throw ApiError(422, "Ticket $id is not yours")

private fun Call.save(party: JsonObject, ticketIds: List<Int>): JsonObject =
    state.replace("parties", party, "_tickets" to JsonArray(ticketIds.map { JsonPrimitive(it) }))

/** PartyDetailData: whether the caller may invite to it and leave it (a ticket of theirs is in it), its tickets included. */
private fun Call.partyDetail(party: JsonObject): JsonElement {
    val tickets = party.ids("_tickets").map { state.find("tickets", it) }
    val mine = tickets.any { it.int("_user") == user?.id }
    val record = JsonObject(party + mapOf("can_invite" to JsonPrimitive(mine), "can_leave" to JsonPrimitive(mine)))
    return envelope(resource(null, record, mapOf("tickets" to rel(party, "tickets", "ticket"), "festival_date" to rel(party, "festival_date", "festival_date"),
        "area" to rel(party, "area", "area"))), tickets.map { ticketResource(it) } + ticketIncluded(tickets))
}

private fun Call.invitationResource(invitation: JsonObject): JsonElement {
    val ticket = state.find("tickets", invitation.int("_ticket")!!)
    return envelope(resource("party_invitation", invitation, mapOf("ticket" to rel(invitation, "ticket", "ticket"), "party" to rel(invitation, "party", "party"))),
        listOf(ticketResource(ticket)) + ticketIncluded(listOf(ticket)))
}
