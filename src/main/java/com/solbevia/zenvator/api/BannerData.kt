/*
 * Banner entry of HomeItemIncludedData whose serial name and overridden type are both the literal
 * banner, pairing an id with its BannerAttributes.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName(value = "banner")
data class BannerData(
    override val id: String,
    val attributes: BannerAttributes,
) : HomeItemIncludedData() {
    /**
     * Getter-only with no backing field, so kotlinx.serialization does not encode it.
     */
    override val type: String
        get() = "banner"
}
