/*
 * Pairs a social media account's id with its attributes as a home included item.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("social_media_account")
data class SocialMediaAccountData(
        override val id: String,
        val attributes: SocialMediaAccountAttributes
): HomeItemIncludedData() {
    /**
     * Returns the same string as the class's serial name.
     */
    override val type: String
        get() = "social_media_account"
}
