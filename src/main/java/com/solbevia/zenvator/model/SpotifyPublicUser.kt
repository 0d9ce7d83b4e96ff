/*
 * Holds the public part of a user profile, which kotlinx.serialization reads from JSON and which
 * can be sent between Android components as a Parcel. writeToParcel and CREATOR must agree on
 * field order: five strings, then the external URL map as a count followed by key/value pairs.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyPublicUser(
    var id: String,
    var type: String,
    var uri: String,
    var href: String,
    @SerialName("display_name")
    var displayName: String,
    @SerialName("external_urls")
    var externalUrls: HashMap<String, String>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(type)
            writeString(uri)
            writeString(href)
            writeString(displayName)
            // An empty map writes only 0, and the reader then adds no entries.
            externalUrls.let { map ->
                this.writeInt(map.size)
                map.forEach { entry ->
                    this.writeString(entry.key)
                    this.writeString(entry.value)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyPublicUser> =
            object : Parcelable.Creator<SpotifyPublicUser> {
                override fun createFromParcel(source: Parcel): SpotifyPublicUser {
                    // Arguments are read in the order they were written; each string is asserted
                    // non-null, so a null in any of them throws.
                    return SpotifyPublicUser(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        hashMapOf<String, String>().apply {
                            // Each pass reads two strings, so the count must match the pairs
                            // written above.
                            repeat(source.readInt()) {
                                put(source.readString()!!, source.readString()!!)
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<SpotifyPublicUser?> =
                    arrayOfNulls(size)
            }
    }
}
