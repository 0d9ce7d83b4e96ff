package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters for public profile update.
 *
 * @property [displayName] public user nickname.
 * @property [statusText] public status text.
 * @property [profiles] the user's public profiles.
 */
@Serializable
public data class UserProfileUpdateParams(
    @SerialName("display_name") val displayName: String?,
    @SerialName("status_text") val statusText: String?,
    val profiles: List<UserProfile>?
)
