/*
 * Holds a stage category's id, priority, name and colour name, can be serialized as JSON, and
 * passes through Android parcels as two ints followed by two strings.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StageCategory(var id: Int, var priority: Int, var name: String, var colorName: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(name)
        dest.writeString(colorName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StageCategory> = object : Parcelable.Creator<StageCategory> {
            // Reads the fields in the same order that writeToParcel wrote them; requireNotNull
            // throws IllegalArgumentException if either string comes back null, since both
            // properties are non-null.
            override fun createFromParcel(`in`: Parcel): StageCategory {
                val id = `in`.readInt()
                val priority = `in`.readInt()
                val name = `in`.readString()
                val colorName = `in`.readString()
                return StageCategory(
                    id,
                    priority,
                    requireNotNull(name),
                    requireNotNull(colorName)
                )
            }

            override fun newArray(size: Int): Array<StageCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
