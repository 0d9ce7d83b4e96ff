/*
 * Models a news entry, encoded under the serial name "news", as a HomeItemIncludedData subtype.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("news")
data class NewsData(
    override val id: String,
    val attributes: NewsAttributes,
) : HomeItemIncludedData() {
    /**
     * Has a getter and no backing field, so it is never read from or written to JSON and always
     * returns "news".
     */
    override val type: String
        get() = "news"
}
