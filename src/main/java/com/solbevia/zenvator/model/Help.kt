/*
 * Turns help records from an API response into priority-sorted Help values and moves them between
 * Android components as Parcelables. createSortedHelps takes the category list from the caller,
 * links each record to it by the category id in the record's relationships, and sorts the results
 * highest priority first. Each Help carries its whole HelpCategory, which writeToParcel writes
 * after its own fields, so the write order and the read order in CREATOR must stay in step.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HelpAttributes
import com.solbevia.zenvator.api.HelpCategoryAttributes
import com.solbevia.zenvator.api.HelpRelationships
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class Help(
    val id: Int = 0,
    val priority: Int,
    val name: String,
    var title: String?,
    val url: String?,
    val content: String?,
    val category: HelpCategory
) : Parcelable {

    // Orders by priority, highest first.
    private class HelpPriorityComparator : Comparator<Help> {
        override fun compare(o1: Help, o2: Help) = o2.priority.compareTo(o1.priority)
    }

    /**
     * Builds an entry from a name alone: id 0, priority 1, null title, url and content, and a
     * category with id 0, priority 1, an empty name and a null title.
     */
    constructor(name: String) : this(0, 1, name, null, null, null, HelpCategory(0, 1, "", null))

    /**
     * The category is passed in rather than read from data's relationships, so the caller decides
     * the link.
     */
    constructor(
        data: APIResourceData<HelpAttributes, HelpRelationships>,
        category: HelpCategory
    ) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.name,
        data.attributes.title,
        data.attributes.url,
        data.attributes.content,
        category
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(content)
        // The category's fields follow the entry's own fields in the same parcel, so CREATOR must
        // read them in that position.
        category.writeToParcel(dest, flags)
    }

    companion object {
        fun createSortedHelps(
            response: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>,
            categories: List<HelpCategory>
        ): List<Help> {
            // mapNotNull drops records whose category id is missing or matches no given category;
            // with categories 1 and 2, a record pointing at 3 or at nothing is left out.
            return response.data.mapNotNull {
                val categoryId = it.relationships?.category?.data?.id
                categories.find { it.id == categoryId?.toInt() }?.let { category ->
                    Help(it, category)
                }
            }.sortedWith(HelpPriorityComparator())
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Help> {
            // Reads the fields in the order writeToParcel wrote them; name uses !! because the
            // write side never writes a null name.
            override fun createFromParcel(p: Parcel) = Help(
                p.readInt(),
                p.readInt(),
                p.readString()!!,
                p.readString(),
                p.readString(),
                p.readString(),
                HelpCategory.CREATOR.createFromParcel(p)
            )

            override fun newArray(size: Int) = arrayOfNulls<Help>(size)
        }
    }
}
