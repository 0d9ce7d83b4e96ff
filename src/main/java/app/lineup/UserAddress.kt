/*
 * Holds a user's postal and contact details, built from an API resource's attributes or restored
 * from a Parcel. Every field is a nullable String, so the parcel format is twelve writeString
 * calls matched one for one by readString in CREATOR.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.UserAddressAttributes

data class UserAddress(
    var postalCode: String?,

    var country: String?,
    var state: String?,
    var city: String?,

    var line1: String?,
    var line2: String?,

    var firstName: String?,
    var lastName: String?,

    var firstNameKana: String?,
    var lastNameKana: String?,

    var phoneNumber: String?,

    var email: String?
) : Parcelable {
    /**
     * Copies each attribute across unchanged; only the resource's attributes are read.
     */
    constructor(
        data: APIResourceData<UserAddressAttributes, Nothing>
    ) : this(
        postalCode = data.attributes.postalCode,
        country = data.attributes.country,
        state = data.attributes.state,
        city = data.attributes.city,
        line1 = data.attributes.line1,
        line2 = data.attributes.line2,
        firstName = data.attributes.firstName,
        lastName = data.attributes.lastName,
        firstNameKana = data.attributes.firstNameKana,
        lastNameKana = data.attributes.lastNameKana,
        phoneNumber = data.attributes.phoneNumber,
        email = data.attributes.email
    )

    // Joins the non-empty address lines, without the country, one per line.
    fun formatAddress(): String = listOf(postalCode, state, city, line1, line2)
        .filterNotNull()
        .filter { it.isNotEmpty() }
        .joinToString(separator = "\n")

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel format, so any reordered or added field must be mirrored in
     * createFromParcel, or values shift into the wrong properties. writeString accepts null and
     * readString returns it, so absent values survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(postalCode)
        writeString(country)
        writeString(state)
        writeString(city)
        writeString(line1)
        writeString(line2)
        writeString(firstName)
        writeString(lastName)
        writeString(firstNameKana)
        writeString(lastNameKana)
        writeString(phoneNumber)
        writeString(email)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<UserAddress> {
        override fun createFromParcel(parcel: Parcel): UserAddress = with(parcel) {
            UserAddress(
                postalCode = readString(),
                country = readString(),
                state = readString(),
                city = readString(),
                line1 = readString(),
                line2 = readString(),
                firstName = readString(),
                lastName = readString(),
                firstNameKana = readString(),
                lastNameKana = readString(),
                phoneNumber = readString(),
                email = readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<UserAddress?> = arrayOfNulls(size)
    }
}
