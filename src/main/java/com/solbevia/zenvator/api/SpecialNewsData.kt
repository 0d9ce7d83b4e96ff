/*
 * Pairs a special news entry's id with its attributes as a home included item.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("special_news")
data class SpecialNewsData(
        override val id: String,
        val attributes: SpecialNewsAttributes
): HomeItemIncludedData() {
    /**
     * Returns the same string as the class's serial name.
     */
    override val type: String
        get() = "special_news"
}
