/*
 * Holds decoded GarviDor fields, mapping snake_case keys to properties and reading created_at with
 * DateSerializer.
 */
package com.solbevia.zenvator.api

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateSerializer

/**
 * Keys for price, created_at and the client secret must be present because they lack defaults,
 * though the secret may be null.
 */
@Serializable
data class GarviDorAttributes(
    val title: String? = null,
    val price: Int,
    val url: String? = null,
    val status: String? = null,
    @SerialName("created_at") @Serializable(DateSerializer::class) val createdAt: Date,
    @SerialName("reference_number") val referenceNumber: String? = null,
    @SerialName("stripe_payment_intent_id") val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret") val stripePaymentIntentClientSecret: String?
)
