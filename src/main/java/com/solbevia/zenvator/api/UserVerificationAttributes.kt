/*
 * Holds a user verification's type, identifier, identifier type and description in a form kotlinx
 * serialization can encode.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.UserVerificationIdentifierType
import com.solbevia.zenvator.model.UserVerificationType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two properties read snake_case keys through SerialName; the others use their Kotlin names as
 * keys.
 */
@Serializable
data class UserVerificationAttributes(
    @SerialName("verification_type")
    var verificationType: UserVerificationType,
    var identifier: String,
    @SerialName("identifier_type")
    var identifierType: UserVerificationIdentifierType,
    var description: String,
)
