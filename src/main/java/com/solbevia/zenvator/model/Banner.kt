/*
 * Describes a banner mapped from API banner data; the companion collects banners from the meta
 * section of a merch response and turns each one into a Banner through the BannerData constructor.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.BannerData
import com.solbevia.zenvator.api.MerchData
import com.solbevia.zenvator.api.MerchMeta
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    val label: String,
    val title: String? = null,
    val subtitle: String? = null,
    val colorName: String? = null,
    val priority: Int? = null,
    val group: String? = null,
    val image: Image? = null,
    val backgroundImage: Image? = null,
    val url: String,
) {
    companion object {
        fun fromMerchResource(resource: APIResource<List<MerchData>, Nothing, MerchMeta>): List<Banner> {
            // A missing meta, banners or data yields an empty list, so callers never receive null.
            return resource.meta?.banners?.data?.map(::Banner) ?: listOf<Banner>()
        }
    }

    constructor(data: BannerData) : this(
        label = data.attributes.label,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        colorName = data.attributes.colorName,
        priority = data.attributes.priority,
        group = data.attributes.group,
        image = data.attributes.image?.let { Image(it) },
        backgroundImage = data.attributes.backgroundImage?.let { Image(it) },
        url = data.attributes.url ?: ""
    )
}
