/*
 * A sponsor entry among the home item's included data, selected by the "sponsor" serial name.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("sponsor")
data class SponsorData(
    override val id: String,
    val attributes: SponsorAttributes
) : HomeItemIncludedData() {
    /**
     * Returns the same constant as the serial name.
     */
    override val type: String
        get() = "sponsor"
}
