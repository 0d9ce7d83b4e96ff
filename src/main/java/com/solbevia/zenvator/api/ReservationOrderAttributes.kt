/*
 * Holds a reservation order's attributes. Number may be null, and both Stripe payment intent
 * fields default to null when the payload omits them.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.ReservationOrderStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReservationOrderAttributes(
    val number: Int?,
    val quantity: Int,
    val status: ReservationOrderStatus,
    val priority: Int,
    @SerialName("stripe_payment_intent_id")
    val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret")
    val stripePaymentIntentClientSecret: String? = null,
)
