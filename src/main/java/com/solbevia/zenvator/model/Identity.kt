/*
 * Identity is a serializable, Parcelable record of a provider and uid, with an optional name and
 * url.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Identity(val provider: String, val uid: String, val name: String? = null, val url: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written in constructor order. createFromParcel must read them in the same order,
     * or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(provider)
        out.writeString(uid)
        out.writeString(name)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Identity> = object : Parcelable.Creator<Identity> {
            override fun createFromParcel(parcel: Parcel): Identity? {
                // The !! on provider and uid throws if the parcel holds null in those positions.
                // name and url may come back null.
                return Identity(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): kotlin.Array<Identity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
