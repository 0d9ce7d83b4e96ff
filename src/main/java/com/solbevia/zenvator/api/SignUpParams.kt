/*
 * Serializable sign-up request body with a token, optional profile fields and properties, plus an
 * FCM token sent under the fcm_token key.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.model.UserProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpParams(
    val token: String,
    val gender: String?,
    val age: String?,
    val country: String?,
    val area: String?,
    var lat: Double?,
    var lng: Double?,
    var properties: List<UserProperty>?,
    @SerialName("fcm_token")
    var fcmToken: String?
) {
    /**
     * Copies the profile fields from a User, and a null location sets both lat and lng to null.
     */
    constructor(token: String, user: User, fcmToken: String?) : this(
        token,
        user.gender,
        user.age,
        user.country,
        user.area,
        user.location?.lat,
        user.location?.lng,
        user.properties,
        fcmToken
    )
}
