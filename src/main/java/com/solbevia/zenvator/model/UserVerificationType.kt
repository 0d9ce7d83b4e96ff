/*
 * Lists the purposes a verification can serve, with lowercase serial names for kotlinx
 * serialization. Its Parcel form is the constant name as a single string, which CREATOR reads
 * back.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserVerificationType : Parcelable {
    @SerialName("registration")
    REGISTRATION,

    @SerialName("signin")
    SIGNIN,

    @SerialName("change")
    CHANGE,
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVerificationType> =
            object : Parcelable.Creator<UserVerificationType> {
                override fun createFromParcel(parcel: Parcel): UserVerificationType {
                    // An unknown name makes valueOf throw IllegalArgumentException, and a null
                    // string fails at the !! check.
                    return UserVerificationType.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<UserVerificationType?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
