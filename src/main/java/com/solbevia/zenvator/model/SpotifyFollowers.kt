/*
 * Parcels a Spotify follower count as href and then total, and rebuilds it in that same order.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The follower count of a Spotify user; href is always null in Spotify's answers so far.
 */
@Serializable
data class SpotifyFollowers(
    var href: String? = null,
    var total: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * href may be null, and writeString accepts it. This order must match createFromParcel below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
        dest.writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyFollowers> = object : Parcelable.Creator<SpotifyFollowers> {
            // Reads href with readString, which can give null, then total.
            override fun createFromParcel(source: Parcel): SpotifyFollowers = SpotifyFollowers(
                source.readString(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<SpotifyFollowers?> = arrayOfNulls(size)
        }
    }
}
