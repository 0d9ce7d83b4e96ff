/*
 * Two authentication kinds, read from serialized data as "reference_number" and "code". They are
 * sent through a Parcel by writing the constant's name as a string and rebuilding it with valueOf.
 */
package com.solbevia.zenvator.reservation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DrareLioAuthType : Parcelable {
    @SerialName("reference_number") REFERENCE_HUMBER,
    @SerialName("code") CODE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrareLioAuthType> =
            object : Parcelable.Creator<DrareLioAuthType> {
                override fun createFromParcel(parcel: Parcel): DrareLioAuthType {
                    // This reads back the name written by writeToParcel. A null string fails the
                    // non-null assertion, and a name matching no constant makes valueOf throw
                    // IllegalArgumentException.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DrareLioAuthType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
