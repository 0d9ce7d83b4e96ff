/*
 * Holds the display data for one merchandise item: several optional text fields, an action label,
 * priority, link, images, orderables and optional tags, serialized with kotlinx, where only id has
 * an explicit serial name.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MerchItemDetail(
    @SerialName("id")
    var id: Int,
    var primaryTitle: String? = null,
    var secondaryText: String? = null,
    var tertiaryText: String? = null,
    var quaternaryText: String? = null,
    var supportingText: String? = null,
    var actionLabel: String? = null,
    var priority: Int,
    var url: String? = null,
    var thumbnail: Image? = null,
    var footerImage: Image? = null,
    var images: List<Image>,
    var orderables: List<MerchOrderable>,
    var tags: List<Tag>? = null
)
