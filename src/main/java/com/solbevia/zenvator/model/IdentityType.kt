/*
 * Lists the linked account kinds. Each one is serialized under a lowercase JSON name and is
 * parcelled by hand as its constant name.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IdentityType : Parcelable {
    @SerialName("twitter")
    TWITTER,
    @SerialName("facebook")
    FACEBOOK,
    @SerialName("spotify")
    SPOTIFY,
    @SerialName("apple_id")
    APPLE_ID;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityType> =
            object : Parcelable.Creator<IdentityType> {
                // Reads back the constant name that writeToParcel wrote. A null string fails on
                // the non-null assertion, and an unknown name makes valueOf throw, so there is no
                // fallback value.
                override fun createFromParcel(parcel: Parcel) =
                    IdentityType.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<IdentityType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
