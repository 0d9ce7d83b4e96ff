/*
 * Holds artwork dimensions, an image URL and optional color strings, and can be serialized with
 * kotlinx or passed through Android Parcels. writeToParcel and CREATOR must stay in lockstep,
 * because fields are written and read by position: two ints, then six strings.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicArtwork(
    var height: Int,
    var width: Int,
    var url: String,
    var bgColor: String? = null,
    var textColor1: String? = null,
    var textColor2: String? = null,
    var textColor3: String? = null,
    var textColor4: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null optional strings can be written as they are, because Parcel.writeString accepts null
     * and readString later returns null for them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.height)
        out.writeInt(this.width)
        out.writeString(this.url)
        out.writeString(this.bgColor)
        out.writeString(this.textColor1)
        out.writeString(this.textColor2)
        out.writeString(this.textColor3)
        out.writeString(this.textColor4)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AppleMusicArtwork> {
            // Arguments are read in constructor order, so the third readString fills textColor1;
            // only url is asserted non-null, and it throws if missing.
            override fun createFromParcel(source: Parcel): AppleMusicArtwork = AppleMusicArtwork(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<AppleMusicArtwork?> = arrayOfNulls(size)
        }
    }
}
