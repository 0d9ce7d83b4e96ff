package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * An image of a Spotify user or playlist; Spotify may leave out its size.
 */
@Serializable
data class SpotifyImage(
    var url: String,
    var width: Int? = null,
    var height: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The sizes are written with a 0/1 presence flag, in the order createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(if (width == null) 0 else 1)
        width?.let { dest.writeInt(it) }
        dest.writeInt(if (height == null) 0 else 1)
        height?.let { dest.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyImage> = object : Parcelable.Creator<SpotifyImage> {
            override fun createFromParcel(source: Parcel): SpotifyImage = SpotifyImage(
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int): Array<SpotifyImage?> = arrayOfNulls(size)
        }
    }
}
