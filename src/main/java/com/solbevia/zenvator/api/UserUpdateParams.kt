/*
 * Serializable update body whose fields are all nullable, and only fcmToken is renamed, to
 * fcm_token.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.UserProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lat, lng, properties and fcmToken are var, so they can be reassigned after construction.
 */
@Serializable
data class UserUpdateParams(
    val gender: String?,
    val age: String?,
    val country: String?,
    val area: String?,
    var lat: Double?,
    var lng: Double?,
    var properties: List<UserProperty>?,
    @SerialName("fcm_token") var fcmToken: String?
)
