/*
 * Holds a user profile that kotlinx.serialization reads from JSON, mapping the display_name and
 * external_urls keys onto these properties, and that also flattens into an Android Parcel.
 * writeToParcel and CREATOR must use the same field order, so both must change together. Followers
 * and images use their own writeToParcel and CREATOR, and email is the only nullable field.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyPrivateUser(
    var id: String,
    var type: String,
    var uri: String,
    var href: String,
    @SerialName("display_name")
    var displayName: String,
    var email: String? = null,
    var country: String,
    @SerialName("external_urls")
    var externalUrls: HashMap<String, String>,
    var product: String,
    var followers: SpotifyFollowers,
    var images: ArrayList<SpotifyImage>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(type)
            writeString(uri)
            writeString(href)
            writeString(displayName)
            // Email may be null; writeString can write a null, and the reader takes it back
            // without a non-null assertion.
            writeString(email)
            writeString(country)
            // The map is written as its size followed by alternating key and value strings, so one
            // entry writes 1, then its key, then its value.
            externalUrls.let { map ->
                this.writeInt(map.size)
                map.forEach { entry ->
                    this.writeString(entry.key)
                    this.writeString(entry.value)
                }
            }
            writeString(product)
            // Followers data sits between product and the image count, so the reader must call the
            // followers CREATOR at this same point.
            followers.writeToParcel(this, flags)
            // Images are written as a count followed by each image's own parcel data
            writeInt(images.size)
            images.forEach { image ->
                image.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyPrivateUser> =
            object : Parcelable.Creator<SpotifyPrivateUser> {
                override fun createFromParcel(source: Parcel): SpotifyPrivateUser {
                    return SpotifyPrivateUser(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readString()!!,
                        hashMapOf<String, String>().apply {
                            // Reads as many key/value pairs as the count written first; a null key
                            // or value throws here.
                            repeat(source.readInt()) {
                                put(source.readString()!!, source.readString()!!)
                            }
                        },
                        source.readString()!!,
                        SpotifyFollowers.CREATOR.createFromParcel(source),
                        source.readInt().let { size ->
                            ArrayList<SpotifyImage>(size).apply {
                                // The list is presized to the stored count, and each image reads
                                // its own data from the parcel in order.
                                repeat(size) {
                                    add(SpotifyImage.CREATOR.createFromParcel(source))
                                }
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<SpotifyPrivateUser?> =
                    arrayOfNulls(size)
            }
    }
}
