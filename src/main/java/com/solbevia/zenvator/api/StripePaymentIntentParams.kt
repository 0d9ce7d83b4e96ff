/*
 * Serializable payment-intent parameters; JSON keys match the camelCase property names, and both
 * descriptor fields default to null when absent.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class StripePaymentIntentParams(
    val amount: Int,
    val descriptor: String? = null,
    val descriptorSuffix: String? = null,
    val description: String,
    val recordType: String,
    val recordId: Int
)
