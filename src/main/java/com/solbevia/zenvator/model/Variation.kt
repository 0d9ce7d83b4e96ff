/*
 * Describes a variation that kotlinx.serialization can encode and that Android parcels carry
 * through hand-written code. The private Parcel constructor must read fields in the same order
 * that writeToParcel writes them: id, priority, name, title, subtitle, a 0/1 thumbnail flag with
 * the optional Image, then the nested theme. CREATOR is what Android calls to rebuild instances.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Variation(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String?,
    val subtitle: String? = null,
    val thumbnail: Image? = null,
    val theme: VariationTheme,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Variation> = object : Parcelable.Creator<Variation> {
            override fun createFromParcel(parcel: Parcel): Variation = Variation(parcel)
            override fun newArray(size: Int): Array<Variation?> = arrayOfNulls(size)
        }
    }

    /**
     * A null string in the name slot makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        priority = parcel.readInt(),
        name = parcel.readString()!!,
        title = parcel.readString(),
        subtitle = parcel.readString(),
        thumbnail = if (parcel.readInt() == 0) null else parcelableCreator<Image>().createFromParcel(parcel),
        theme = VariationTheme.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(subtitle)
        // A leading flag marks whether the optional thumbnail follows
        thumbnail.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Theme needs no flag because it is non-null, and the reader decodes it through
        // VariationTheme.CREATOR.
        theme.writeToParcel(dest, flags)
    }
}
