/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: a festival-goer's
 * tickets and passes (app/api/TicketApi.kt, PassApi.kt), the reservation orders of a ticket
 * (ReservationOrderApi.getReservationOrders), ticket transfers (TicketTransferApi.kt) and ticket registration, the
 * taking in of tickets bought elsewhere (DrareLioApi.kt). A ticket record's "_user" is its holder; a pass's "_customer"
 * the ticket it belongs to. Registrations and transfers are kept in the tables "ticket_registrations" and
 * "ticket_transfers"; the registration's code, which the backend sends by SMS, is printed here (the SMS stand-in).
 */
package stubs.backend

import java.security.SecureRandom
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

private val random = SecureRandom()

fun Router.ticketRoutes() {
    get("v1/my/tickets", Access.USER) { tickets(myTickets()) }
    get("v1/my/tickets/{id}", Access.USER) {
        val ticket = myTicket(intParam("id"))
        val companions = ticket.ids("_companions").map { state.find("tickets", it) }
        val parties = partiesOf(listOf(ticket) + companions)
        val data = resource(null, ticket, mapOf("ticket_type" to rel(ticket, "ticket_type", "ticket_type"),
            "companions" to link(companions.map { ref("ticket", it.id) }), "parties" to link(parties.map { ref("party", it.id) })))
        envelope(data, companions.map { ticketResource(it) } + ticketIncluded(listOf(ticket) + companions))
    }
    // takes in the picked tickets a registration found, for the caller
    post("v1/my/tickets") {
        val tokens = strings("ticket_registration_tokens")
        val picked = numbers("ticket_ids")
        val found = tokens.flatMap { token -> registration(token).ids("_tickets") }
        picked.firstOrNull { it !in found }?.let { throw ApiError(422, "Ticket $it was not found by this registration") }
        val taken = picked.map { hold(state.find("tickets", it), me) }
        tickets(taken)
    }
    // the transfer whose token the body holds moves its ticket to the caller
    post("v1/my/tickets/transfer") {
        val token = body.str("ticket_transfer_token") ?: throw ApiError(422, "ticket_transfer_token is required")
        val transfer = state.table("ticket_transfers").firstOrNull { it.str("token") == token } ?: throw ApiError(404, "No transfer for this token")
        if (transfer.int("_to") != null) throw ApiError(422, "This transfer has already been accepted")
        val ticket = state.find("tickets", transfer.int("_ticket")!!)
        if (ticket.int("_user") == me.id) throw ApiError(422, "This ticket is already yours")
        hold(ticket, me)
        state.replace("ticket_transfers", transfer.with("_to" to JsonPrimitive(me.id)))
        tickets(myTickets())
    }

    get("v1/tickets/{ticketId}/festival_dates/{festivalDateId}/reservation_orders", Access.USER) {
        val ticket = myTicket(intParam("ticketId"))
        val date = state.find("festival_dates", intParam("festivalDateId"))
        val (from, to) = seconds(date.str("start_at")!!) to seconds(date.str("finish_at")!!)
        val reservations = state.table("reservations").filter { seconds(it.str("start_at")!!) in from..to }
        val orderables = state.table("reservation_orderables").filter { it.int("_reservation") in reservations.map { r -> r.id } }
        val orders = state.table("reservation_orders").filter { it.int("_customer") == ticket.id && it.int("_orderable") in orderables.map { o -> o.id } }
        val shownOrderables = orderables.filter { o -> orders.any { it.int("_orderable") == o.id } }
        val shownReservations = reservations.filter { r -> shownOrderables.any { it.int("_reservation") == r.id } }
        val included = shownOrderables.map { orderableResource(it) } + shownReservations.map { reservationResource(it) } +
            shownReservations.mapNotNull { it.int("_category") }.distinct().map { resource("reservation_category", state.find("reservation_categories", it)) } +
            shownReservations.mapNotNull { it.int("_area") }.distinct().map { resource("area", state.find("areas", it)) }
        envelope(JsonArray(orders.map { orderResource(it) }), included, meta(orders))
    }

    get("v1/my/passes", Access.USER) {
        val passes = myPasses()
        envelope(JsonArray(passes.map { passResource(it) }), passIncluded(passes), meta(passes))
    }
    // uses an available pass
    put("v1/my/passes/{id}") {
        val pass = myPass(intParam("id"))
        if (pass.str("status") != "available") throw ApiError(422, "This pass can't be used now")
        onePass(state.replace("passes", pass.with("status" to JsonPrimitive("used"))))
    }
    // cancels a pass not used yet
    delete("v1/my/passes/{id}") {
        val pass = myPass(intParam("id"))
        if (pass.str("status") !in setOf("init", "available")) throw ApiError(422, "This pass can't be canceled")
        onePass(state.replace("passes", pass.with("status" to JsonPrimitive("canceled"))))
    }

    // the holder of a ticket offers it to someone else: a link with a code
    post("v1/tickets/{id}/transfers") {
        val ticket = myTicket(intParam("id"))
        val id = state.nextId("ticket_transfers")
        val code = digits(6)
        val type = state.find("ticket_types", ticket.int("_ticket_type")!!)
        val name = me.attributes["display_name"]?.jsonPrimitive?.content ?: "A festival-goer"
        val transfer = JsonObject(mapOf("id" to JsonPrimitive(id), "code" to JsonPrimitive(code), "token" to JsonPrimitive(UUID.randomUUID().toString()),
            "url" to JsonPrimitive("galtatro://ticket_transfers/$id?code=$code"),
            "request_message" to JsonPrimitive("$name is sending you a ${type.str("title")}. Take it?"),
            "confirm_message" to JsonPrimitive("The ${type.str("title")} is yours."),
            "_ticket" to JsonPrimitive(ticket.id), "_from" to JsonPrimitive(me.id)))
        state.table("ticket_transfers").add(transfer)
        transferResource(transfer)
    }
    // the link's code opens the transfer: its messages and the token that takes the ticket
    put("v1/ticket_transfers/{id}") {
        val transfer = state.table("ticket_transfers").firstOrNull { it.id == intParam("id") } ?: throw ApiError(404, "No ticket transfer ${param("id")}")
        if (body.str("code") != transfer.str("code")) throw ApiError(422, "The transfer code is not correct")
        if (transfer.int("_to") != null) throw ApiError(422, "This transfer has already been accepted")
        transferResource(transfer)
    }

    // a ticket bought elsewhere, found by its phone number (and reference number): with auth_type "code" a 4-digit
    // code is sent to the phone first, with "reference_number" the registration's token comes at once
    post("v1/my/ticket_registrations") {
        val phone = body.str("phone_number")?.filter { it.isDigit() }.orEmpty()
        val reference = body.str("reference_number")?.trim().orEmpty()
        val authType = body.str("auth_type")
        if (authType != "code" && authType != "reference_number") throw ApiError(422, "auth_type must be code or reference_number")
        if (phone.isEmpty()) throw ApiError(422, "phone_number is required")
        val found = state.table("tickets").filter {
            it.int("_user") == null && it.str("phone_number") == phone && (reference.isEmpty() || it.str("reference_number") == reference)
        }
        if (found.isEmpty()) throw ApiError(404, "No ticket was found for this phone number and reference number")
        val id = state.nextId("ticket_registrations")
        val code = if (authType == "code") digits(4) else null
        val registration = JsonObject(mapOf("id" to JsonPrimitive(id), "phone_number" to JsonPrimitive(phone),
            "token" to if (code == null) JsonPrimitive(UUID.randomUUID().toString()) else JsonNull, "_code" to JsonPrimitive(code),
            "_tickets" to JsonArray(found.map { JsonPrimitive(it.id) }), "_user" to JsonPrimitive(me.id)))
        state.table("ticket_registrations").add(registration)
        if (code != null) println("SMS to $phone: your ticket registration code is $code")
        envelope(resource("ticket_registration", registration))
    }
    // the code sent to the phone gives the registration its token
    put("v1/my/ticket_registrations/{id}") {
        val registration = state.table("ticket_registrations").firstOrNull { it.id == intParam("id") && it.int("_user") == me.id }
            ?: throw ApiError(404, "No ticket registration ${param("id")}")
        if (registration.str("_code") == null || body.str("code") != registration.str("_code")) throw ApiError(422, "The code is not correct")
        envelope(resource("ticket_registration", state.replace("ticket_registrations", registration.with("token" to JsonPrimitive(UUID.randomUUID().toString())))))
    }
    get("v1/my/ticket_registrations/tickets", Access.USER) {
        val tokens = query["ticket_registration_token[]"].orEmpty()
        tickets(tokens.flatMap { token -> registration(token).ids("_tickets") }.distinct().map { state.find("tickets", it) })
    }
}

private fun Call.myTickets() = state.table("tickets").filter { it.int("_user") == me.id }

private fun Call.myTicket(id: Int): JsonObject = myTickets().firstOrNull { it.id == id } ?: throw ApiError(404, "No ticket $id of yours")

private fun Call.myPasses() = state.table("passes").filter { pass -> myTickets().any { it.id == pass.int("_customer") } }

private fun Call.myPass(id: Int): JsonObject = myPasses().firstOrNull { it.id == id } ?: throw ApiError(404, "No pass $id of yours")

/** The registration of the caller this token was given to. */
private fun Call.registration(token: String): JsonObject =
    state.table("ticket_registrations").firstOrNull { it.str("token") == token && it.int("_user") == me.id } ?: throw ApiError(404, "No ticket registration for this token")

/** The ticket, now held by [user] (and registered to them). */
private fun Call.hold(ticket: JsonObject, user: User): JsonObject =
    state.replace("tickets", ticket.with("_user" to JsonPrimitive(user.id), "registered" to JsonPrimitive(true)))

/** The record with these keys set. */
private fun JsonObject.with(vararg values: Pair<String, JsonElement>) = JsonObject(this + values)

private fun Call.strings(key: String): List<String> =
    (body[key] as? JsonArray)?.map { (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content ?: throw ApiError(422, "$key must be texts") }
        ?: throw ApiError(422, "$key is required")

private fun Call.numbers(key: String): List<Int> =
    (body[key] as? JsonArray)?.map { (it as? JsonPrimitive)?.intOrNull ?: throw ApiError(422, "$key must be numbers") } ?: throw ApiError(422, "$key is required")

private fun digits(count: Int) = (1..count).joinToString("") { random.nextInt(10).toString() }

/**
 * Tickets as the list calls answer: TicketData (read as a concrete class there: no "type"), with their types (and
 * the types' categories, dates, areas) and parties included.
 */
private fun Call.tickets(tickets: List<JsonObject>): JsonElement =
    envelope(JsonArray(tickets.map { ticketResource(it, null) }), ticketIncluded(tickets), meta(tickets))

/** A ticket: with the "type" an included (polymorphic) list picks its class by, without it as a list's data. */
internal fun Call.ticketResource(ticket: JsonObject, type: String? = "ticket") = resource(type, ticket,
    mapOf("ticket_type" to rel(ticket, "ticket_type", "ticket_type"), "parties" to link(partiesOf(listOf(ticket)).map { ref("party", it.id) })))

/** The parties the tickets belong to (a party record lists its tickets under "_tickets"). */
private fun Call.partiesOf(tickets: List<JsonObject>) = state.table("parties").filter { party -> party.ids("_tickets").any { id -> tickets.any { it.id == id } } }

internal fun Call.ticketIncluded(tickets: List<JsonObject>): List<JsonElement> {
    val types = tickets.mapNotNull { it.int("_ticket_type") }.distinct().map { state.find("ticket_types", it) }
    val parties = partiesOf(tickets)
    val categories = types.mapNotNull { it.int("_category") }.distinct().map { state.find("ticket_type_categories", it) }
    val dates = (types.flatMap { it.ids("_festival_dates") } + parties.flatMap { it.ids("_festival_date") }).distinct().map { state.find("festival_dates", it) }
    val areas = types.flatMap { it.ids("_areas") }.distinct().map { state.find("areas", it) }
    return types.map {
        resource("ticket_type", it, mapOf("category" to rel(it, "category", "ticket_type_category"), "festival_dates" to rel(it, "festival_dates", "festival_date"),
            "areas" to rel(it, "areas", "area")))
    } + categories.map { resource("ticket_type_category", it) } + dates.map { resource("festival_date", it) } + areas.map { resource("area", it) } +
        parties.map {
            resource("party", it, mapOf("tickets" to rel(it, "tickets", "ticket"), "festival_date" to rel(it, "festival_date", "festival_date"),
                "area" to rel(it, "area", "area")))
        }
}

private fun Call.transferResource(transfer: JsonObject): JsonElement {
    val ticket = state.find("tickets", transfer.int("_ticket")!!)
    return envelope(resource("ticket_transfer", transfer, mapOf("ticket" to rel(transfer, "ticket", "ticket"))),
        listOf(ticketResource(ticket)) + ticketIncluded(listOf(ticket)))
}

/** A pass: its record (a set of the timetable, "_record_type" names the kind), its reservation category and its ticket. */
private fun Call.passResource(pass: JsonObject) = resource("pass", pass, mapOf("record" to rel(pass, "record", pass.str("_record_type") ?: "timetable"),
    "category" to rel(pass, "category", "reservation_category"), "customer" to rel(pass, "customer", "ticket")))

private fun Call.passIncluded(passes: List<JsonObject>): List<JsonElement> =
    passes.mapNotNull { it.int("_category") }.distinct().map { resource("reservation_category", state.find("reservation_categories", it)) } +
        passes.filter { it.int("_record") != null && (it.str("_record_type") ?: "timetable") == "timetable" }.map { it.int("_record")!! }.distinct().map {
            val slot = state.find("timetables", it)
            resource("timetable", slot, mapOf("artist" to rel(slot, "artist", "artist"), "festival_date" to rel(slot, "festival_date", "festival_date"),
                "stage" to rel(slot, "stage", "stage")))
        }

private fun Call.onePass(pass: JsonObject): JsonElement = envelope(passResource(pass), passIncluded(listOf(pass)), meta(listOf(pass)))

private fun Call.orderResource(order: JsonObject) = resource("reservation_order", order,
    mapOf("orderable" to rel(order, "orderable", "reservation_orderable"), "customer" to rel(order, "customer", "ticket")))

private fun Call.orderableResource(orderable: JsonObject) = resource("reservation_orderable", orderable,
    mapOf("record" to rel(orderable, "record", "area"), "reservation" to rel(orderable, "reservation", "reservation")))

private fun Call.reservationResource(reservation: JsonObject) = resource("reservation", reservation,
    mapOf("category" to rel(reservation, "category", "reservation_category"), "area" to rel(reservation, "area", "area")))
