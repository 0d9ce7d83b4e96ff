/*
 * Lists the two image sources, a named resource and the web. Each one is serialized under a
 * lowercase JSON name and is parcelled by hand as its constant name.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImageType : Parcelable {
    @SerialName("named")
    NAMED,
    @SerialName("web")
    WEB;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageType> =
            object : Parcelable.Creator<ImageType> {
                // Expects the constant name that writeToParcel wrote. A null or unknown string
                // throws here instead of giving a default.
                override fun createFromParcel(parcel: Parcel) =
                    ImageType.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<ImageType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
