/*
 * Wraps a single snapshot id string, read from the "snapshot_id" JSON key, so it can be decoded
 * from JSON and passed through Android parcels.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifySnapshot(@SerialName("snapshot_id") val snapshotId: String) :
    Parcelable {
    /**
     * There are no special contents such as file descriptors, so this returns zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(snapshotId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifySnapshot> =
            object : Parcelable.Creator<SpotifySnapshot> {
                // Reads back the one string that writeToParcel wrote; requireNotNull throws
                // IllegalArgumentException if the parcel held null there.
                override fun createFromParcel(`in`: Parcel): SpotifySnapshot {
                    return SpotifySnapshot(
                        requireNotNull(`in`.readString())
                    )
                }

                override fun newArray(size: Int): Array<SpotifySnapshot?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
