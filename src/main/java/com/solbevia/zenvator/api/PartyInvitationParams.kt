/*
 * Serializable holder for one code, which has no default and may be null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class PartyInvitationParams(
    val code: String?
) {
}
