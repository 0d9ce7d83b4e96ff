/*
 * Serializable notice holding a priority, a title and optional texts. fromResponse maps each entry
 * of a response's data list through the secondary constructor, which copies the attributes and
 * converts the id with toInt.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NoticeAttributes
import kotlinx.serialization.Serializable

@Serializable
data class Notice(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val message: String? = null,
) {
    constructor(
        data: APIResourceData<NoticeAttributes, Nothing>
    ) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.title,
        data.attributes.subtitle,
        data.attributes.message,
    )

    companion object {
        // Keeps the response order, and an empty data list gives an empty list.
        fun fromResponse(
            response: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>
        ): List<Notice> = response.data.map {
            Notice(it)
        }
    }
}
