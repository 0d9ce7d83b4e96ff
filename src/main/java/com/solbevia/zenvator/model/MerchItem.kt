/*
 * Serializable merch entry: two secondary constructors flatten either merch-list data or
 * home-screen data into one shape, and the companion converts whole list responses.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.HomeMerchData
import com.solbevia.zenvator.api.MerchData
import com.solbevia.zenvator.api.MerchMeta
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class MerchItem(
    val id: Int,
    val primaryTitle: String? = null,
    val secondaryText: String? = null,
    val url: String? = null,
    val thumbnail: Image? = null,
    val tags: List<Tag>? = null
) {
    /**
     * Attributes are copied field by field; a null thumbnail or tag list stays null rather than
     * becoming empty, and each tag is wrapped by Tag.
     */
    constructor(data: MerchData) : this(
        id = data.id.toInt(),
        primaryTitle = data.attributes.primaryTitle,
        secondaryText = data.attributes.secondaryText,
        url = data.attributes.url,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        tags = data.attributes.tags?.map(::Tag)
    )

    /**
     * Same mapping as the MerchData constructor, for home-screen payloads.
     */
    constructor(homeMerchData: HomeMerchData) : this(
        id = homeMerchData.id.toInt(),
        primaryTitle = homeMerchData.attributes.primaryTitle,
        secondaryText = homeMerchData.attributes.secondaryText,
        url = homeMerchData.attributes.url,
        thumbnail = homeMerchData.attributes.thumbnail?.let { Image(it) },
        tags = homeMerchData.attributes.tags?.map(::Tag)
    )

    companion object {
        // Only the data list is mapped; the meta part is dropped, and empty data gives an empty
        // list.
        fun fromMerchResponse(response: APIResource<List<MerchData>, Nothing, MerchMeta>): List<MerchItem> =
            response.data.map(::MerchItem)
    }
}
