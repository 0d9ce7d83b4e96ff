/*
 * Turns an API response into a list of Information entries, each carrying its resolved
 * InformationCategory, and orders them by priority with the highest first. fromResource walks the
 * response's data items, looks up each item's category by id in the supplied list, builds an entry
 * through the secondary constructor and then sorts with the private comparator.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.InformationAttributes
import com.solbevia.zenvator.api.InformationCategoryAttributes
import com.solbevia.zenvator.api.InformationRelationships
import com.solbevia.zenvator.api.Nothing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Information(
    val id: Int = 0,
    @SerialName("priority")
    val priority: Int,
    @SerialName("name")
    val name: String,
    @SerialName("title")
    var title: String,
    @SerialName("url")
    val url: String?,
    @SerialName("thumbnail")
    val thumbnail: Image?,
    @SerialName("category")
    val category: InformationCategory
) {
    /**
     * The string id is converted with toInt, which throws on non-numeric text; thumbnail becomes
     * an Image only when the attribute is present, otherwise null.
     */
    constructor(
        data: APIResourceData<InformationAttributes, InformationRelationships>,
        category: InformationCategory
    ) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.name,
        data.attributes.title,
        data.attributes.url,
        data.attributes.thumbnail?.let { Image(it) },
        category
    )

    companion object {
        fun fromResource(
            resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>,
            categories: List<InformationCategory>
        ): List<Information> {
            // An item is dropped rather than failing when its relationships, category link or id
            // is null, or when no category in the list has that id; an empty categories list
            // therefore yields an empty result.
            return resource.data.mapNotNull { ds ->
                val category = categories.find { it.id == ds.relationships?.category?.data?.id?.toInt() }
                    ?: return@mapNotNull null
                Information(ds, category)
            }.sortedWith(
                // priority は値が大きい方が上
                InformationPriorityComparator()
            )
        }

        private class InformationPriorityComparator : Comparator<Information> {
            override fun compare(p0: Information, p1: Information): Int {
                // Swapping the arguments reverses natural order, so priorities 1, 5, 3 sort to 5,
                // 3, 1; sortedWith is stable, so equal priorities keep their response order.
                return compareValues(p1.priority, p0.priority)
            }
        }
    }
}
