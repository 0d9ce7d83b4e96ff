/*
 * Builds the help categories carried in the included part of a help API response, sorted highest
 * priority first, and parcels them. HelpCategory.writeToParcel writes id, priority, name and
 * title, and CREATOR reads them back in that order. Help parcels write these fields right after
 * their own, so reordering them here also changes how Help parcels are read.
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
data class HelpCategory(
    val id: Int = 0,
    val priority: Int,
    val name: String,
    var title: String?
) : Parcelable {

    // Orders by priority, highest first.
    private class HelpCategoryPriorityComparator : Comparator<HelpCategory> {
        override fun compare(o1: HelpCategory, o2: HelpCategory) = o2.priority.compareTo(o1.priority)
    }

    /**
     * The category is taken only from the record's id and attributes; it has no relationships to
     * read.
     */
    constructor(data: APIResourceData<HelpCategoryAttributes, Nothing>) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.name,
        data.attributes.title
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(name)
        dest.writeString(title)
    }

    companion object {
        fun createSortedCategories(
            response: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>
        ): List<HelpCategory> {
            // A response without included gives an empty list; otherwise categories with
            // priorities 5, 9 and 1 come out as 9, 5, 1.
            return response.included?.mapTo(arrayListOf<HelpCategory>(), {
                HelpCategory(it)
            })?.sortedWith(HelpCategoryPriorityComparator()) ?: emptyList()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<HelpCategory> {
            // Field order must match writeToParcel; name uses !! because it is always written
            // non-null.
            override fun createFromParcel(p: Parcel) = HelpCategory(
                p.readInt(),
                p.readInt(),
                p.readString()!!,
                p.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<HelpCategory>(size)
        }
    }
}
