/*
 * Headline item among a home item's included data, tagged with the serial name "headline".
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("headline")
data class HeadlineData(
    override val id: String,
    val attributes: HeadlineAttributes
) : HomeItemIncludedData() {

    /**
     * Constant, kept equal to the serial name above.
     */
    override val type: String
        get() = "headline"
}
