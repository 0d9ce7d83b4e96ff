/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: the reservations
 * with their categories and areas (app/api/ReservationApi.kt), a reservation's detail with its orderables (the areas of a
 * space lottery), and the batch of orders a ticket's party enters (ReservationOrderApi.createReservationOrders). A
 * reservation's "_ticket_types" are the ticket types it is open to; a party's "_tickets" its member tickets; an order's
 * "_customer" the ticket it is for. The caller's orders (v1/my/reservation_orders) are listed here too.
 */
package stubs.backend

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

fun Router.reservationRoutes() {
    get("v1/reservations") {
        val reservations = reservationsFor(typeIds()).byPriority()
        envelope(JsonArray(reservations.map { reservationResource(it, type = null) }), reservationIncluded(reservations), meta(reservations))
    }
    get("v1/reservations/{id}") {
        val reservation = reservationsFor(typeIds()).firstOrNull { it.id == intParam("id") } ?: throw ApiError(404, "No reservation ${param("id")}")
        val orderables = orderablesOf(reservation)
        envelope(reservationResource(reservation, orderables, null), reservationIncluded(listOf(reservation)) + orderables.map { orderableResource(it) },
            meta(listOf(reservation) + orderables))
    }
    // The orders of the caller's tickets (ReservationOrderUpdater), with their orderables and, when asked, their
    // reservations and the reservations' categories and areas
    get("v1/my/reservation_orders", Access.USER) {
        val mine = state.table("tickets").filter { it.int("_user") == me.id }.map { it.id }
        val orders = state.table("reservation_orders").filter { it.int("_customer") in mine }
        val orderables = state.table("reservation_orderables").filter { o -> orders.any { it.int("_orderable") == o.id } }
        val reservations = if (!flag("include_reservation")) emptyList()
            else state.table("reservations").filter { r -> orderables.any { it.int("_reservation") == r.id } }
        envelope(JsonArray(orders.map { orderResource(it) }), orderables.map { orderableResource(it) } +
            reservations.map { reservationResource(it) } + reservationIncluded(reservations), meta(orders))
    }
    // One order per choice, for the ticket and its party, while the reservation's acceptance is open
    post("v1/my/reservations/{rid}/reservation_orders") {
        val reservation = state.find("reservations", intParam("rid"))
        val now = OffsetDateTime.now().toEpochSecond()
        val opens = reservation.str("acceptance_start_at")?.let(::seconds)
        val closes = reservation.str("acceptance_finish_at")?.let(::seconds)
        if ((opens != null && now < opens) || (closes != null && now > closes)) throw ApiError(422, "This reservation is not accepting entries")
        val ticketId = body["ticket_id"]?.jsonPrimitive?.intOrNull ?: throw ApiError(422, "ticket_id is required")
        val ticket = state.find("tickets", ticketId)
        val partyId = body["party_id"]?.jsonPrimitive?.intOrNull
        val mine = state.table("tickets").filter { it.int("_user") == me.id }.map { it.id }
        val allowed = if (partyId == null) mine else state.find("parties", partyId).ids("_tickets").takeIf { ids -> ids.any { it in mine } }.orEmpty()
        if (ticket.id !in allowed) throw ApiError(422, "This ticket is not in your party")
        if (ticket.int("_ticket_type") !in reservation.ids("_ticket_types")) throw ApiError(422, "This reservation is not open to this ticket")
        val orderables = orderablesOf(reservation)
        val orders = (body["orders"] as? JsonArray).orEmpty().map { it.jsonObject }
        if (orders.isEmpty()) throw ApiError(422, "orders are required")
        val created = orders.map { order ->
            val orderableId = order["orderable_id"]?.jsonPrimitive?.intOrNull
            if (orderables.none { it.id == orderableId }) throw ApiError(422, "No orderable $orderableId in this reservation")
            JsonObject(mapOf("id" to JsonPrimitive(0), "number" to JsonNull, "quantity" to (order["quantity"] ?: JsonPrimitive(1)),
                "status" to JsonPrimitive("applied"), "priority" to (order["priority"] ?: JsonPrimitive(1)), "_orderable" to JsonPrimitive(orderableId),
                "_customer" to JsonPrimitive(ticket.id), "_updated_at" to JsonPrimitive(OffsetDateTime.now().format(ISO_OFFSET_DATE_TIME))))
        }.map { record ->
            JsonObject(record + ("id" to JsonPrimitive(state.nextId("reservation_orders")))).also { state.table("reservation_orders").add(it) }
        }
        val used = orderables.filter { orderable -> created.any { it.int("_orderable") == orderable.id } }
        envelope(JsonArray(created.map { orderResource(it) }), used.map { orderableResource(it) } + reservationResource(reservation) +
            reservationIncluded(listOf(reservation)), meta(created))
    }
}

/** The ticket types asked for (ticket_type_ids[]); none asks for every reservation. */
private fun Call.typeIds(): List<Int> = query["ticket_type_ids[]"].orEmpty().mapNotNull { it.toIntOrNull() }

private fun Call.reservationsFor(types: List<Int>) =
    state.table("reservations").filter { reservation -> types.isEmpty() || reservation.ids("_ticket_types").any { it in types } }

private fun Call.orderablesOf(reservation: JsonObject) = state.table("reservation_orderables").filter { it.int("_reservation") == reservation.id }.byPriority()

/** A reservation: with the "type" an included (polymorphic) list picks its class by, without it as the data (ReservationData). */
private fun Call.reservationResource(reservation: JsonObject, orderables: List<JsonObject>? = null, type: String? = "reservation") = resource(type, reservation,
    mapOf("category" to rel(reservation, "category", "reservation_category"), "area" to rel(reservation, "area", "area")) +
        (orderables?.let { mapOf("orderables" to link(it.map { o -> ref("reservation_orderable", o.id) })) } ?: emptyMap()))

/** The categories and areas the reservations name. */
private fun Call.reservationIncluded(reservations: List<JsonObject>): List<JsonElement> {
    val categories = state.table("reservation_categories").filter { category -> reservations.any { it.int("_category") == category.id } }
    val areas = state.table("areas").filter { area -> reservations.any { it.int("_area") == area.id } }
    return categories.map { resource("reservation_category", it) } + areas.map { resource("area", it) }
}

private fun Call.orderableResource(orderable: JsonObject) = resource("reservation_orderable", orderable,
    mapOf("record" to rel(orderable, "record", "area"), "reservation" to rel(orderable, "reservation", "reservation")))

private fun Call.orderResource(order: JsonObject) = resource("reservation_order", order,
    mapOf("orderable" to rel(order, "orderable", "reservation_orderable"), "customer" to rel(order, "customer", "ticket")))
