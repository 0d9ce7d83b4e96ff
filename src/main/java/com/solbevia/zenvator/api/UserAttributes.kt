package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.Identity
import com.solbevia.zenvator.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The object stores detailed data of registered user.
 *
 * @property [email] the email address.
 * @property [phoneNumber] the phone number.
 * @property [displayName] public user nickname.
 * @property [statusText] public status text.
 * @property [image] public image.
 * @property [identities] the user's identities.
 * @property [profiles] the user's public profiles.
 * @property [gender] the gender of the user.
 * @property [age] the age of the user.
 * @property [country] the country of the user.
 * @property [area] the area of the user.
 * @property [lat] the latitude of the user.
 * @property [lng] the longitude of the user.
 */
@Serializable
public data class UserAttributes(
    var email: String? = null,
    @SerialName("phone_number") var phoneNumber: String? = null,
    @SerialName("display_name") var displayName: String? = null,
    @SerialName("status_text") var statusText: String? = null,
    var image: ImageAttribute? = null,
    var identities: List<Identity>? = null,
    var profiles: List<UserProfile>? = null,
    var gender: String? = null,
    var age: String? = null,
    var country: String? = null,
    var area: String? = null,
    var lat: Double? = null,
    var lng: Double? = null
)
