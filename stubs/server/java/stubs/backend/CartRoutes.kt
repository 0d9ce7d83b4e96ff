/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: the merch shop's
 * checkout side. The caller's cart (one a user: created by the first item added), its items and pickup date, the pickup
 * dates, the caller's address, merch orders made from a cart, and the Stripe keys the app's payment screen asks for
 * (app/api/CartApi.kt, PickupDateApi.kt, UserAddressApi.kt, GarviDorApi.kt, StripeAPI.kt). Payments themselves are
 * Stripe's: PaymentStandIn.kt stands in for them.
 */
package stubs.backend

import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The keys of an address (UserAddressAttributes / UserAddressParams). */
private val ADDRESS_KEYS = listOf("postal_code", "country", "state", "city", "line1", "line2", "first_name", "last_name",
    "first_name_kana", "last_name_kana", "phone_number", "email")

/**
 * Every cart, address and order handler here matches rows by "_user" (or the address id) against
 * me.id, so a caller reads and changes only its own rows, and another user's id gets the same 404
 * as a missing one.
 */
fun Router.cartRoutes() {
    get("v1/my/carts", Access.USER) {
        val carts = state.table("carts").filter { it.int("_user") == me.id }
        // The included list is passed through distinct(), so a pickup date or orderable that
        // several carts share appears once.
        envelope(JsonArray(carts.map { cartData(it) }), carts.flatMap { cartIncluded(it) }.distinct(), meta(carts))
    }
    get("v1/my/carts/{id}", Access.USER) { cartResource(myCart(intParam("id"))) }
    // one more of an orderable (IncrementCartItemParams); the caller's cart is made with its first item
    post("v1/my/carts/items", status = 200) {
        val orderable = orderable(body.int("orderable_id") ?: throw ApiError(422, "orderable_id is required"))
        // A new cart is added to the table here, and later calls find it with the same
        // firstOrNull, so this route makes at most one cart per user.
        val cart = state.table("carts").firstOrNull { it.int("_user") == me.id } ?: newCart()
        val item = items(cart).firstOrNull { it.int("_orderable") == orderable.id }
        // An existing line goes up by one through setQuantity, which checks stock: with quantity 2
        // and _stock 2, the new 3 is refused with 422 "Only 2 left of …".
        if (item == null) addItem(cart, orderable, 1) else setQuantity(item, orderable, item.int("quantity")!! + 1)
        // touch stamps _updated_at and returns the replaced record, and the answer is built from
        // that record.
        cartResource(touch(cart))
    }
    // items added, changed or removed (CartParams: items_attributes, Rails-style, "_destroy" removes)
    put("v1/my/carts/{id}") {
        val cart = myCart(intParam("id"))
        val changes = body["items_attributes"] as? JsonArray ?: throw ApiError(422, "items_attributes is required")
        for (change in changes.map { it as? JsonObject ?: throw ApiError(422, "items_attributes must be objects") }) {
            // An entry with an id must name an item of this cart; an item of another cart gives
            // 404 even though it exists. An entry without an id adds a new item.
            val item = change.int("id")?.let { id -> items(cart).firstOrNull { it.id == id } ?: throw ApiError(404, "No cart item $id") }
            when {
                // booleanOrNull reads the primitive's content, so both true and the text "true"
                // remove the item; quantity is not read then.
                item != null && (change["_destroy"] as? JsonPrimitive)?.booleanOrNull == true -> state.table("cart_items").remove(item)
                // Entries are applied one by one in order, so when a later entry throws, the
                // earlier changes are already in the tables.
                item != null -> setQuantity(item, orderable(item.int("_orderable")!!), quantity(change))
                else -> addItem(cart, orderable(change.int("orderable_id") ?: throw ApiError(422, "orderable_id is required")), quantity(change))
            }
        }
        cartResource(touch(cart))
    }
    put("v1/my/carts/{id}/pickup_date") {
        val date = state.find("pickup_dates", body.int("id") ?: throw ApiError(422, "id is required"))
        // Only the availability "unavailable" is refused; any other value, or none, lets the date
        // be set.
        if (date.str("availability") == "unavailable") throw ApiError(422, "This pickup date is full")
        // The cart keeps only the date's id in "_pickup_date"; cartData and pickupIncluded look
        // the date up again when rendering.
        cartResource(touch(state.replace("carts", myCart(intParam("id")), "_pickup_date" to JsonPrimitive(date.id))))
    }
    // Clearing sets "_pickup_date" back to JsonNull, the value newCart starts with.
    delete("v1/my/carts/{id}/pickup_date") { cartResource(touch(state.replace("carts", myCart(intParam("id")), "_pickup_date" to JsonNull))) }

    get("v1/pickup_dates") {
        val dates = state.table("pickup_dates").byPriority()
        // With include_category, only the categories that at least one date points to are
        // included; without it, none are.
        val categories = if (flag("include_category")) state.table("pickup_date_categories").filter { c -> dates.any { it.int("_category") == c.id } }.byPriority() else emptyList()
        // The dates go out with type null, as the data list, while pickupIncluded gives them a
        // type for included lists.
        envelope(JsonArray(dates.map { pickupDate(it, type = null) }), categories.map { resource("pickup_date_category", it) }, meta(dates + categories))
    }

    get("v1/my/address", Access.USER) { address(state.table("user_addresses").firstOrNull { it.id == me.id }) }
    put("v1/my/address") {
        val values = ADDRESS_KEYS.associateWith { key ->
            val value = body[key] ?: JsonNull
            // Each key must be a JSON string or null or absent: a number such as 1000001 for
            // postal_code gets 422.
            if (value !is JsonNull && (value as? JsonPrimitive)?.isString != true) throw ApiError(422, "$key must be text")
            value
        }
        val postalCode = (values.getValue("postal_code") as? JsonPrimitive)?.takeIf { it.isString }?.content
        // An empty or missing postal code is accepted; otherwise it must be exactly seven digits,
        // so "1000001" passes and "100-0001" fails.
        if (postalCode != null && postalCode.isNotEmpty() && !postalCode.matches(Regex("\\d{7}"))) throw ApiError(422, "postal_code must be 7 digits")
        val record = JsonObject(mapOf("id" to JsonPrimitive(me.id)) + values)
        val addresses = state.table("user_addresses")
        // The whole address is replaced, not merged: a key left out of the body is stored as null.
        addresses.removeAll { it.id == me.id }
        addresses.add(record)
        address(record)
    }

    get("v1/my/merch_orders", Access.USER) {
        val orders = state.table("merch_orders").filter { it.int("_user") == me.id }.sortedBy { it.id }
        envelope(JsonArray(orders.map { orderData(it) }), orders.flatMap { orderIncluded(it) }.distinct(), meta(orders))
    }
    get("v1/my/merch_orders/{id}", Access.USER) { orderResource(myOrder(intParam("id"))) }
    // an order of the cart's items as they stand, to be paid through Stripe; the cart stays until it is paid
    post("v1/my/merch_orders") {
        val cart = myCart(body.int("cart_id") ?: throw ApiError(422, "cart_id is required"))
        val items = items(cart)
        // The checks run in this order, so an empty cart reports "The cart is empty" even when it
        // has no pickup date either.
        if (items.isEmpty()) throw ApiError(422, "The cart is empty")
        if (cart.int("_pickup_date") == null) throw ApiError(422, "Choose a pickup date")
        val address = state.table("user_addresses").firstOrNull { it.id == me.id }
        // Of the customer info, only phone_number and email are required; names and postal code
        // may be null.
        if (address == null || address.str("phone_number").isNullOrEmpty() || address.str("email").isNullOrEmpty()) throw ApiError(422, "Enter your customer info")
        val id = state.nextId("merch_orders")
        val orderItems = state.table("merch_order_items")
        val itemIds = items.map { item ->
            val orderable = orderable(item.int("_orderable")!!)
            val itemId = state.nextId("merch_order_items")
            orderItems.add(JsonObject(mapOf("id" to JsonPrimitive(itemId), "_order" to JsonPrimitive(id), "_orderable" to JsonPrimitive(orderable.id),
                "quantity" to item.getValue("quantity"), "price" to JsonPrimitive(price(orderable, item.int("quantity")!!)))))
            itemId
        }
        val order = JsonObject(mapOf("id" to JsonPrimitive(id), "_user" to JsonPrimitive(me.id), "_cart" to JsonPrimitive(cart.id),
            "_pickup_date" to cart.getValue("_pickup_date"), "_items" to JsonArray(itemIds.map { JsonPrimitive(it) }),
            "title" to JsonPrimitive(items.joinToString(", ") { orderable(it.int("_orderable")!!).str("title") ?: "" }),
            "reference_number" to JsonPrimitive("M%06d".format(id)), "created_at" to JsonPrimitive(OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString()),
            "_intent" to JsonPrimitive(state.createPaymentIntent(id))))
        state.table("merch_orders").add(order)
        orderResource(order)
    }
    // a new payment intent for an order not paid yet (the one it had is left unpaid)
    put("v1/my/merch_orders/{id}/stripe_payment_intent") {
        val order = myOrder(intParam("id"))
        // Only an unpaid order gets a new intent; the old intent id is overwritten on the order.
        if (state.isPaid(order.str("_intent"))) throw ApiError(422, "This order is paid")
        orderResource(state.replace("merch_orders", order, "_intent" to JsonPrimitive(state.createPaymentIntent(order.id))))
    }

    // account_id is always null.
    post("v1/stripe/publishable_keys", status = 200) { JsonObject(mapOf("publishable_key" to JsonPrimitive(state.publishableKey()), "account_id" to JsonNull)) }
    // the Stripe customer's ephemeral key, in the shape Stripe's SDK reads (its customer: the caller)
    post("v1/stripe/ephemeral_keys", status = 200) {
        // api_version must be sent, but its value is not used; the key is for customer "cus_" plus
        // the user id, e.g. cus_7 for user 7.
        body.str("api_version") ?: throw ApiError(422, "api_version is required")
        state.ephemeralKey("cus_${me.id}")
    }
}

private fun Call.myCart(id: Int): JsonObject = state.table("carts").firstOrNull { it.id == id && it.int("_user") == me.id } ?: throw ApiError(404, "No cart $id")

private fun Call.myOrder(id: Int): JsonObject = state.table("merch_orders").firstOrNull { it.id == id && it.int("_user") == me.id } ?: throw ApiError(404, "No merch order $id")

private fun Call.orderable(id: Int): JsonObject = state.table("merch_orderables").firstOrNull { it.id == id } ?: throw ApiError(404, "No merch orderable $id")

/**
 * A new cart always starts with delivery_method "pickup" and no pickup date, and is stored at
 * once.
 */
private fun Call.newCart(): JsonObject = JsonObject(mapOf("id" to JsonPrimitive(state.nextId("carts")), "_user" to JsonPrimitive(me.id),
    "delivery_method" to JsonPrimitive("pickup"), "_pickup_date" to JsonNull)).also { state.table("carts").add(it) }

/**
 * Items are sorted by id, so the cart and the order made from it list lines in id order.
 */
private fun Call.items(cart: JsonObject): List<JsonObject> = state.table("cart_items").filter { it.int("_cart") == cart.id }.sortedBy { it.id }

/**
 * A missing price counts as 0; otherwise unit price times quantity, e.g. 1200 × 3 = 3600.
 */
private fun price(orderable: JsonObject, quantity: Int) = (orderable.int("price") ?: 0) * quantity

private fun quantity(change: JsonObject): Int = change.int("quantity") ?: throw ApiError(422, "quantity is required")

private fun Call.addItem(cart: JsonObject, orderable: JsonObject, quantity: Int) {
    checkStock(orderable, quantity)
    state.table("cart_items").add(JsonObject(mapOf("id" to JsonPrimitive(state.nextId("cart_items")), "_cart" to JsonPrimitive(cart.id),
        "_orderable" to JsonPrimitive(orderable.id), "quantity" to JsonPrimitive(quantity))))
}

private fun Call.setQuantity(item: JsonObject, orderable: JsonObject, quantity: Int) {
    checkStock(orderable, quantity)
    state.replace("cart_items", item, "quantity" to JsonPrimitive(quantity))
}

private fun checkStock(orderable: JsonObject, quantity: Int) {
    // Quantities must lie between 1 and "_stock"; a missing stock counts as 0, so such an
    // orderable can never be put in a cart.
    if (quantity < 1) throw ApiError(422, "quantity must be at least 1")
    // The message names the orderable's title, or its name when it has no title.
    if (quantity > (orderable.int("_stock") ?: 0)) throw ApiError(422, "Only ${orderable.int("_stock") ?: 0} left of ${orderable.str("title") ?: orderable.str("name")}")
}

private fun Call.touch(cart: JsonObject) = state.replace("carts", cart, "_updated_at" to JsonPrimitive(OffsetDateTime.now(ZoneOffset.UTC).toString()))

/** CartData: its total, delivery and the customer (the user), items and pickup date it holds. */
private fun Call.cartData(cart: JsonObject): JsonObject {
    val items = items(cart)
    return buildJsonObject {
        put("id", cart.id.toString())
        put("type", "cart")
        put("attributes", buildJsonObject {
            // The cart total is recomputed from current orderable prices on each render, unlike an
            // order, whose line prices are stored.
            put("price", items.sumOf { price(orderable(it.int("_orderable")!!), it.int("quantity")!!) })
            put("delivery_method", cart.str("delivery_method"))
        })
        put("relationships", buildJsonObject {
            put("customer", JsonObject(mapOf("data" to ref("user", cart.int("_user")!!))))
            put("items", link(items.map { ref("cart_item", it.id) }))
            put("pickup_date", rel(cart, "pickup_date", "pickup_date"))
        })
    }
}

private fun Call.cartIncluded(cart: JsonObject): List<JsonElement> {
    val items = items(cart)
    // Each orderable is included once even when several lines point to it, through distinctBy on
    // its id.
    val orderables = items.map { orderable(it.int("_orderable")!!) }.distinctBy { it.id }
    return items.map { item ->
        val orderable = orderable(item.int("_orderable")!!)
        val quantity = item.int("quantity")!!
        buildJsonObject {
            put("id", item.id.toString())
            put("type", "cart_item")
            put("attributes", buildJsonObject {
                put("quantity", quantity)
                put("price", price(orderable, quantity))
                // can_increment mirrors the +1 route's stock check: quantity 4 with stock 5 is
                // true, quantity 5 is false.
                put("can_increment", quantity < (orderable.int("_stock") ?: 0))
            })
            put("relationships", buildJsonObject { put("orderable", JsonObject(mapOf("data" to ref("merch_orderable", orderable.id)))) })
        }
    } + orderables.map { orderableResource(it) } + pickupIncluded(cart.int("_pickup_date"))
}

private fun Call.cartResource(cart: JsonObject) = envelope(cartData(cart), cartIncluded(cart), meta(listOf(cart)))

/** An orderable with the availability its stock gives (as the merch detail shows it). */
private fun Call.orderableResource(orderable: JsonObject): JsonObject {
    val stock = orderable.int("_stock") ?: 0
    // Stock of 0 or less is "unavailable", 1 to 10 "limited", above 10 "available": 10 gives
    // limited and 11 gives available.
    val availability = if (stock <= 0) "unavailable" else if (stock <= 10) "limited" else "available"
    return resource("merch_orderable", JsonObject(orderable + ("availability" to JsonPrimitive(availability))))
}

/** A pickup date: with the "type" an included (polymorphic) list picks its class by, without it as the data (PickupDateData). */
private fun Call.pickupDate(date: JsonObject, type: String? = "pickup_date") = resource(type, date,
    mapOf("slot" to rel(date, "slot", "slot"), "category" to rel(date, "category", "pickup_date_category")))

/** A pickup date and its category, for the included list. */
private fun Call.pickupIncluded(id: Int?): List<JsonElement> {
    // With no pickup date set, nothing is added to the included list.
    val date = id?.let { state.find("pickup_dates", it) } ?: return emptyList()
    return listOf(pickupDate(date)) + date.ids("_category").map { resource("pickup_date_category", state.find("pickup_date_categories", it)) }
}

/** UserAddressAttributes: every key, null where none is stored. */
private fun Call.address(record: JsonObject?) = envelope(buildJsonObject {
    put("id", me.id.toString())
    put("type", "user_address")
    // Every address key is present, as JsonNull when the user has no stored address or that key is
    // missing.
    put("attributes", JsonObject(ADDRESS_KEYS.associateWith { record?.get(it) ?: JsonNull }))
})

/** GarviDorData (a merch order): its status follows its payment, which Stripe (here PaymentStandIn) holds. */
private fun Call.orderData(order: JsonObject): JsonObject {
    val items = state.table("merch_order_items").filter { it.int("_order") == order.id }.sortedBy { it.id }
    val intent = order.str("_intent")
    return buildJsonObject {
        put("id", order.id.toString())
        put("type", "merch_order")
        // The order total is the sum of the stored line prices, and the status is
        // "preparing_for_pickup" once the intent is paid, else "waiting_for_payment".
        put("attributes", JsonObject(attributes(order) + mapOf("price" to JsonPrimitive(items.sumOf { it.int("price")!! }),
            "status" to JsonPrimitive(if (state.isPaid(intent)) "preparing_for_pickup" else "waiting_for_payment"),
            "stripe_payment_intent_id" to JsonPrimitive(intent), "stripe_payment_intent_client_secret" to JsonPrimitive(state.clientSecret(intent)))))
        put("relationships", buildJsonObject {
            put("customer", JsonObject(mapOf("data" to ref("user", order.int("_user")!!))))
            // The cart relationship is given only while a cart row with that id still exists;
            // otherwise its data is null.
            put("cart", if (state.table("carts").any { it.id == order.int("_cart") }) rel(order, "cart", "cart") else JsonObject(mapOf("data" to JsonNull)))
            put("pickup_date", rel(order, "pickup_date", "pickup_date"))
            put("items", link(items.map { ref("merch_order_item", it.id) }))
        })
    }
}

private fun Call.orderIncluded(order: JsonObject): List<JsonElement> {
    val items = state.table("merch_order_items").filter { it.int("_order") == order.id }.sortedBy { it.id }
    // Orderables are included once each, after all the order's items, followed by the pickup date
    // and its category.
    return items.map { resource("merch_order_item", it, mapOf("orderable" to rel(it, "orderable", "merch_orderable"))) } +
        items.mapNotNull { it.int("_orderable") }.distinct().map { orderableResource(orderable(it)) } + pickupIncluded(order.int("_pickup_date"))
}

private fun Call.orderResource(order: JsonObject) = envelope(orderData(order), orderIncluded(order), meta(listOf(order)))
