/*
 * Stripe payment intent values read from the JSON keys clientSecret and publishableKey, which
 * match the property names exactly.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripePaymentIntent(
    @SerialName("clientSecret")
    var clientSecret: String,
    @SerialName("publishableKey")
    var publishableKey: String,
)
