package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A playlist the playlist maker created on Spotify. url is the spotify: uri the Spotify app opens;
 * externalUrls holds the web link under the "spotify" key.
 */
@Serializable
data class SpotifyPlaylist(
    var id: String,
    @SerialName("uri")
    var url: String,
    @SerialName("external_urls")
    var externalUrls: HashMap<String, String>,
    var images: ArrayList<SpotifyImage>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The map and the image list are each written as their size followed by their entries.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeInt(externalUrls.size)
        externalUrls.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyPlaylist> = object : Parcelable.Creator<SpotifyPlaylist> {
            override fun createFromParcel(source: Parcel): SpotifyPlaylist = SpotifyPlaylist(
                source.readString()!!,
                source.readString()!!,
                hashMapOf<String, String>().apply {
                    repeat(source.readInt()) { put(source.readString()!!, source.readString()!!) }
                },
                source.readInt().let { size ->
                    ArrayList<SpotifyImage>(size).apply {
                        repeat(size) { add(SpotifyImage.CREATOR.createFromParcel(source)) }
                    }
                }
            )

            override fun newArray(size: Int): Array<SpotifyPlaylist?> = arrayOfNulls(size)
        }
    }
}
