/*
 * Builds the list of InformationCategory objects from the included section of the same response
 * type that Information.fromResource reads, sorted with the highest priority first.
 * Information.fromResource matches each item's category link against these objects' ids.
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
data class InformationCategory(
    val id: Int = 0,
    @SerialName("priority")
    val priority: Int,
    @SerialName("name")
    val name: String,
    @SerialName("title")
    var title: String
) {
    /**
     * The resource id arrives as a string and is parsed with toInt, which throws if it is not
     * numeric.
     */
    constructor(data: APIResourceData<InformationCategoryAttributes, Nothing>) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.name,
        data.attributes.title
    )

    companion object {
        fun fromResponse(response: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>): List<InformationCategory> {
            // When the response has no included section the result is an empty list; an empty
            // included list also gives an empty list.
            return response.included?.map { ds ->
                InformationCategory(ds)
            }?.sortedWith(
                // priority は値が大きい方が上
                InformationCategoryPriorityComparator()
            ) ?: emptyList()
        }

        private class InformationCategoryPriorityComparator : Comparator<InformationCategory> {
            override fun compare(p0: InformationCategory, p1: InformationCategory): Int {
                // Arguments are reversed so that, for example, priorities 2, 9, 4 order as 9, 4,
                // 2; ties keep their original order because sortedWith is stable.
                return compareValues(p1.priority, p0.priority)
            }
        }
    }
}
