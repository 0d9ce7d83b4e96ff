/*
 * Stand-in for Stripe's side of the merch payments (stubs/server), for the tests and the run command: Stripe's servers
 * can't be reached and billing is not rebuilt. The replacement server keeps here the payment intents it hands out for
 * merch orders and the Stripe keys the app asks for. No payment is ever completed: every intent answers unpaid, so
 * its order stays waiting for payment. Only a test's own call to markPaid makes one answer paid.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A new payment intent for the merch order [orderId]; its id. */
fun FestivalState.createPaymentIntent(orderId: Int): String {
    val intents = table("payment_intents")
    val id = intents.size + 1
    val intent = "pi_stand_in_$id"
    intents.add(JsonObject(mapOf("id" to JsonPrimitive(id), "intent" to JsonPrimitive(intent), "order" to JsonPrimitive(orderId),
        "client_secret" to JsonPrimitive("${intent}_secret_${orderId}"), "paid" to JsonPrimitive(false))))
    return intent
}

private fun FestivalState.intent(intent: String?): JsonObject? = table("payment_intents").firstOrNull { it.str("intent") == intent }

fun FestivalState.isPaid(intent: String?): Boolean = intent(intent)?.get("paid") == JsonPrimitive(true)

fun FestivalState.clientSecret(intent: String?): String? = intent(intent)?.str("client_secret")

/**
 * For tests only: the payment of this merch order's current intent completes. The order then answers as paid and its
 * cart is gone, as after a real payment.
 */
fun FestivalState.markPaid(orderId: Int) {
    val order = find("merch_orders", orderId)
    val intents = table("payment_intents")
    val index = intents.indexOfFirst { it.str("intent") == order.str("_intent") }
    intents[index] = JsonObject(intents[index] + ("paid" to JsonPrimitive(true)))
    table("carts").removeAll { it.id == order.int("_cart") }
}

fun FestivalState.publishableKey(): String = section("stripe").str("publishable_key") ?: "pk_test_stand_in"

/** An ephemeral key for the Stripe customer [customer], in the shape Stripe's SDK parses (EphemeralKey). */
fun FestivalState.ephemeralKey(customer: String) = buildJsonObject {
    val created = System.currentTimeMillis() / 1000
    put("id", "ephkey_stand_in_$created")
    put("object", "ephemeral_key")
    put("associated_objects", JsonArray(listOf(buildJsonObject {
        put("id", customer)
        put("type", "customer")
    })))
    put("created", created)
    put("expires", created + 3600)
    put("livemode", false)
    put("secret", "ek_test_stand_in_$customer")
}
