/*
 * Merch entry of included home data, decoded polymorphically under the serial name merch.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("merch")
data class HomeMerchData(override val id: String, val attributes: MerchAttributes) :
    HomeItemIncludedData() {
    /**
     * A computed getter with no backing field, so it is not serialized.
     */
    override val type: String
        get() = "merch"
}
