/*
 * Enumerates the lifecycle states of a pass; each constant serializes as the lowercase string
 * named in its SerialName.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PassStatus {
    @SerialName("init")
    INIT,

    @SerialName("available")
    AVAILABLE,

    @SerialName("canceled")
    CANCELED,

    @SerialName("used")
    USED,

    @SerialName("expired")
    EXPIRED
}
