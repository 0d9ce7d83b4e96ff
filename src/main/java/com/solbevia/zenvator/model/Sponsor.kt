/*
 * Serializable sponsor value, built directly or from an API record; sponsorId is encoded and
 * decoded under the key id.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.SponsorData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Sponsor(
    @SerialName("id")
    val sponsorId: Int,
    val label: String,
    val name: String,
    val bannerImage: Image,
    val url: String
) {
    /**
     * A null API url becomes an empty string.
     */
    constructor(data: SponsorData) : this(
        sponsorId = data.id.toInt(),
        label = data.attributes.label,
        name = data.attributes.name,
        bannerImage = Image(data.attributes.bannerImage),
        url = data.attributes.url ?: ""
    )
}
