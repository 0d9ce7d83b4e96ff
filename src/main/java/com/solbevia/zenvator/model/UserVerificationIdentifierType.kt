/*
 * Lists the kinds of identifier a verification can target, with serial names used by kotlinx
 * serialization. As a Parcelable it writes only its constant name as one string, and CREATOR
 * restores it with valueOf.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserVerificationIdentifierType : Parcelable {
    @SerialName("email")
    EMAIL,
    @SerialName("phone_number")
    PHONE_NUMBER,
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVerificationIdentifierType> =
            object : Parcelable.Creator<UserVerificationIdentifierType> {
                override fun createFromParcel(parcel: Parcel): UserVerificationIdentifierType {
                    // valueOf expects the Kotlin constant name, such as PHONE_NUMBER, not the
                    // serial name phone_number, and throws for any other string.
                    return UserVerificationIdentifierType.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<UserVerificationIdentifierType?> {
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
