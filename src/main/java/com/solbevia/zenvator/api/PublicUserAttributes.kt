/*
 * Serializable public user fields, with display name and status text read from snake_case JSON
 * keys.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.Identity
import com.solbevia.zenvator.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Identities and profiles have no defaults, so decoding fails unless the JSON carries both keys,
 * even as null.
 */
@Serializable
data class PublicUserAttributes(
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("status_text")
    val statusText: String? = null,
    val image: ImageAttribute? = null,
    val identities: ArrayList<Identity>?,
    val profiles: ArrayList<UserProfile>?
)
