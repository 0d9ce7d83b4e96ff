/*
 * Enumerates pass kinds with lowercase serialized names and two derived helpers.
 */
package com.solbevia.zenvator.model

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PassType {
    @SerialName("reserved")
    RESERVED,

    @SerialName("smartlane")
    SMARTLANE,

    @SerialName("cloak")
    CLOAK,

    @SerialName("space")
    SPACE;

    /**
     * Lowercases the constant name with the device's default locale rather than reading the
     * SerialName.
     */
    fun lowercaseName() = name.lowercase(Locale.getDefault())

    val isCloakOrSpace: Boolean
        get() = this == CLOAK || this == SPACE
}
