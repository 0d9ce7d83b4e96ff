/*
 * Holds a party invitation's serialized attributes; decoding fails if code, url or either message
 * is missing, while token defaults to null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyInvitationAttributes(
    @Required val code: String,
    val token: String? = null,
    @Required val url: String,
    @SerialName("invitation_message") @Required val invitationMessage: String,
    @SerialName("confirm_message") @Required val confirmMessage: String,
)
