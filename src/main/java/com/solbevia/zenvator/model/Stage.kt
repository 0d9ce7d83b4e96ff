/*
 * Describes a stage with its ordering values, display name and colour, optional link, timetable
 * entries, category and logo, decodable from JSON or built from a StageEntity. Parcel writing and
 * the CREATOR below handle fields in one fixed sequence, with a count before the timetable items
 * and an int flag before each optional nested object. Because of that shared sequence, the writer
 * and the reader must change together.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import app.entity.StageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Stage(
    @SerialName("id") var id: Int,
    @SerialName("priority") var priority: Int,
    @SerialName("lineup_priority") var lineupPriority: Int = 0,
    @SerialName("name") var name: String,
    @SerialName("colorName") var colorName: String,
    @SerialName("url") var url: String? = null,
    @SerialName("timetableItems") var timetableItems: ArrayList<TimetableItem>,
    @SerialName("category") var category: StageCategory? = null,
    @SerialName("logoImage") var logoImage: Image? = null
) : Parcelable {

    /**
     * The timetable list is not taken from the entity and starts empty, so any items must be added
     * afterwards.
     */
    constructor(entity: StageEntity) : this(
        entity.id,
        entity.priority,
        entity.lineupPriority,
        entity.name,
        entity.colorName,
        entity.url,
        arrayListOf(),
        entity.category,
        entity.logoImage?.let {
            // Rebuilds the logo from the entity's stored type name through ImageType.valueOf, then
            // sets width and height afterwards because they are not passed to the constructor; a
            // null entity logo gives a null logoImage.
            Image(ImageType.valueOf(it.type), it.value).apply {
                width = it.width
                height = it.height
            }
        }
    )

    /**
     * The timetable list is a new ArrayList holding the same items, so adding or removing items
     * leaves this stage untouched, but the items themselves are shared. The category goes through
     * its data-class copy, while logoImage stays the same instance.
     */
    fun copy(): Stage {
        return Stage(
            id,
            priority,
            lineupPriority,
            name,
            colorName,
            url,
            ArrayList(timetableItems),
            category?.copy(),
            logoImage
        )
    }

    // Category and logo image are left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Stage
        if (id != other.id) return false
        if (priority != other.priority) return false
        if (lineupPriority != other.lineupPriority) return false
        if (name != other.name) return false
        if (colorName != other.colorName) return false
        if (url != other.url) return false
        if (timetableItems != other.timetableItems) return false
        return true
    }

    /**
     * Combines exactly the fields that equals compares, in the same order, using the usual
     * multiply-by-31 step, so equal stages get equal hashes; a null url adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + priority
        result = 31 * result + lineupPriority
        result = 31 * result + name.hashCode()
        result = 31 * result + colorName.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + timetableItems.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeInt(lineupPriority)
        dest.writeString(name)
        dest.writeString(colorName)
        dest.writeString(url)
        // The count comes first so the reader knows how many items to read; for example, two items
        // with no category and a logo write 2, both items, 0, then 1 and the image.
        dest.writeInt(timetableItems.size)
        val iterator = timetableItems.iterator()
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(dest, flags)
        }
        category?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        logoImage?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stage> = object : Parcelable.Creator<Stage> {
            override fun createFromParcel(`in`: Parcel): Stage {
                val id = `in`.readInt()
                val priority = `in`.readInt()
                val lineupPriority = `in`.readInt()
                val name = `in`.readString()
                val colorName = `in`.readString()
                val url = `in`.readString()
                val size = `in`.readInt()
                val timetableItems = ArrayList<TimetableItem>(size)
                for (i in 0 until size) {
                    timetableItems.add(TimetableItem.CREATOR.createFromParcel(`in`))
                }
                val category =
                    if (`in`.readInt() != 0) StageCategory.CREATOR.createFromParcel(`in`) else null
                val logoImage =
                    if (`in`.readInt() != 0) parcelableCreator<Image>().createFromParcel(`in`) else null
                // name and colorName are non-null properties, so requireNotNull throws
                // IllegalArgumentException on a null read, while url stays nullable.
                return Stage(
                    id,
                    priority,
                    lineupPriority,
                    requireNotNull(name),
                    requireNotNull(colorName),
                    url,
                    timetableItems,
                    category,
                    logoImage
                )
            }

            override fun newArray(size: Int): Array<Stage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
