/*
 * Media subtype of HomeItemIncludedData, keyed by the serial name media, carrying an id and its
 * attributes.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("media")
data class MediaData(
    override val id: String,
    val attributes: MediaAttributes,
): HomeItemIncludedData() {
    /**
     * Getter-only with no backing field, so kotlinx serialization does not encode it as a field.
     */
    override val type: String
        get() = "media"
}
