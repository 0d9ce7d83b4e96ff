/*
 * Serializable request body that pairs a required image string with optional name, status and
 * profile fields.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The displayName and statusText properties are written under snake_case keys.
 */
@Serializable
data class UserProfileWithImageUpdateParams(
    @SerialName("display_name") val displayName: String?,
    @SerialName("status_text") val statusText: String?,
    val image: String,
    val profiles: List<UserProfile>?
)
