/*
 * Describes one user verification, built either from an API resource or from a Parcel, and
 * serializable with kotlinx. The secondary constructor copies the id and attribute fields out of
 * the API wrapper. writeToParcel writes the id, the identifier, the two enums through their own
 * writeToParcel, then the description, and CREATOR must read them in exactly that order.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.UserVerificationAttributes
import kotlinx.serialization.Serializable

@Serializable
data class UserVerification(
    var id: Int,
    var identifier: String,
    var identifierType: UserVerificationIdentifierType,
    var verificationType: UserVerificationType,
    var description: String,
) : Parcelable {
    /**
     * Maps an API resource into the model by copying its id and each attribute field one to one.
     */
    constructor(data: APIResourceData<UserVerificationAttributes, Nothing?>) : this(
        data.id.toInt(),
        data.attributes.identifier,
        data.attributes.identifierType,
        data.attributes.verificationType,
        data.attributes.description,
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVerification> = object : Parcelable.Creator<UserVerification> {
            override fun createFromParcel(parcel: Parcel): UserVerification {
                // Each enum is read by its own CREATOR, which consumes one string from the parcel,
                // so the read position stays in step with the layout that writeToParcel produces.
                return UserVerification(
                    parcel.readInt(),
                    parcel.readString()!!,
                    UserVerificationIdentifierType.CREATOR.createFromParcel(parcel),
                    UserVerificationType.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserVerification?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(identifier)
        identifierType.writeToParcel(out, flags)
        verificationType.writeToParcel(out, flags)
        out.writeString(description)
    }
}
