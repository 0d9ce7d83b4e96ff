/*
 * Models a user's public profile with optional image, linked identities and named profiles, and
 * offers lookups for particular providers. It also writes and reads itself through an Android
 * Parcel by hand. After the three strings, each nullable object or list is preceded by an int
 * marker (0 for null, 1 for present), and lists also carry their size before the elements. CREATOR
 * must read markers, sizes and elements in the same sequence as writeToParcel writes them.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class PublicUser(
    val id: String,
    var displayName: String? = null,
    var statusText: String? = null,
    var image: Image? = null,
    val identities: ArrayList<Identity>? = null,
    var profiles: ArrayList<UserProfile>? = null
) : Parcelable {
    /**
     * find returns the first match, and null both when identities is null and when no provider
     * equals the string exactly, since the comparison is case-sensitive.
     */
    fun findFacebookIdentity(): Identity? = identities?.find { it.provider == "facebook" }
    fun findInstagramProfile(): UserProfile? = profiles?.find { it.name == "instagram" }
    val instagramUrl: String?
        get() {
            // The profile value is used as the account handle, so a value of abc yields the
            // Instagram base URL followed by abc, while a null or empty value yields null.
            val predicate = findInstagramProfile()?.value
            return if (predicate.isNullOrEmpty()) null else "https://www.instagram.com/$predicate"
        }

    fun findSpotifyIdentity(): Identity? = identities?.find { it.provider == "spotify" }
    fun findTwitterIdentity(): Identity? = identities?.find { it.provider == "twitter" }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        dest.writeString(statusText)
        // The image writes its own fields after the marker, so the reader's
        // parcelableCreator<Image> must consume exactly what Image.writeToParcel produces.
        image.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        identities.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // An empty list writes marker 1 and size 0, which keeps it distinct from a null
                // list that writes only marker 0.
                dest.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }
        }
        profiles.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicUser> = object : Parcelable.Creator<PublicUser> {
            // id uses !! because the constructor requires it, so a null id string in the Parcel
            // throws here.
            override fun createFromParcel(source: Parcel): PublicUser = PublicUser(
                source.readString()!!,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else parcelableCreator<Image>().createFromParcel(source),
                // Lists are written as a size followed by the elements, without per-element markers
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    // Capacity is preset to size, and exactly size elements are read so that the
                    // next field starts at the right position.
                    ArrayList<Identity>(size).apply {
                        repeat(size) { add(Identity.CREATOR.createFromParcel(source)) }
                    }
                },
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<UserProfile>(size).apply {
                        repeat(size) { add(UserProfile.CREATOR.createFromParcel(source)) }
                    }
                }
            )

            override fun newArray(size: Int): Array<PublicUser?> = arrayOfNulls(size)
        }
    }
}
