/*
 * Holds a Stripe publishable key and an optional account id, mapped from snake_case JSON keys.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripePublishableKey(
    @SerialName("publishable_key")
    val publishableKey: String,
    @SerialName("account_id")
    val accountId: String? = null
)
