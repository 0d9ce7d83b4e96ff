/*
 * Holds a party's name with its can_invite and can_leave flags, mapping the snake_case keys to
 * camelCase properties.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyDetailAttributes(
    val name: String,
    @SerialName("can_invite")
    val canInvite: Boolean,
    @SerialName("can_leave")
    val canLeave: Boolean,
)
