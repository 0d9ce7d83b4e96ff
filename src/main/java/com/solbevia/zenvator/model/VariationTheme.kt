/*
 * Holds a theme record that kotlinx.serialization can encode and that Android parcels carry
 * through hand-written code. writeToParcel and the private Parcel constructor share one field
 * order, and Variation nests this record at the end of its own parcel.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class VariationTheme(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariationTheme> = object : Parcelable.Creator<VariationTheme> {
            override fun createFromParcel(parcel: Parcel): VariationTheme = VariationTheme(parcel)
            override fun newArray(size: Int): Array<VariationTheme?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        priority = parcel.readInt(),
        name = parcel.readString()!!,
        title = parcel.readString(),
        subtitle = parcel.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(name)
        // A null title or subtitle needs no flag, since Parcel.readString returns null for them.
        dest.writeString(title)
        dest.writeString(subtitle)
    }
}
