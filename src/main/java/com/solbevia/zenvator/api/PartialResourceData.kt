/*
 * Holds a resource's id and type, serializable by kotlinx.serialization and writable to an Android
 * Parcel for passing between components.
 */
package com.solbevia.zenvator.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PartialResourceData(val id: String, val type: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartialResourceData> {
            // Reads id then type, matching the order in writeToParcel; a null string in the parcel
            // throws at the !! check.
            override fun createFromParcel(parcel: Parcel) =
                PartialResourceData(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PartialResourceData?>(size)
        }
    }
}
