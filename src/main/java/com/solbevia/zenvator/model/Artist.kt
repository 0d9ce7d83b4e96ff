/*
 * Represents an artist built either from a stored entity or from an API response, and passed
 * between Android components through hand-written Parcelable code. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and the same presence markers, because a
 * mismatch shifts every later read.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.ArtistData
import app.entity.ArtistEntity
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Artist(
    val id: Int,
    val name: String,
    val phoneticName: String?,
    val thumbnail: Image?,
    val tags: List<Tag>?
) : Parcelable {
    constructor(entity: ArtistEntity) : this(
        id = entity.id,
        name = entity.name,
        phoneticName = entity.phoneticName,
        thumbnail = entity.thumbnail?.let {
            // ImageType.valueOf throws IllegalArgumentException when the stored type string names
            // no constant; width and height are set on the new Image after it is constructed.
            Image(ImageType.valueOf(it.type), value = it.value).apply {
                width = it.width
                height = it.height
            }
        },
        tags = entity.tags
    )

    constructor(data: ArtistData) : this(
        id = data.id.toInt(),
        name = data.attributes.name,
        phoneticName = data.attributes.phoneticName,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        tags = data.attributes.tags?.map { Tag(it) }
    )

    override fun describeContents() = 0

    // Nullable values are preceded by a 0/1 presence marker; the tag list also carries its size.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(name)
            // No marker is needed here because writeString stores null itself, and the matching
            // readString returns it.
            writeString(phoneticName)
            writeInt(if (thumbnail == null) 0 else 1)
            thumbnail?.writeToParcel(this, flags)
            writeInt(if (tags == null) 0 else 1)
            tags?.let {
                writeInt(it.size)
                it.forEach { tag -> tag.writeToParcel(this, flags) }
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Artist> = object : Parcelable.Creator<Artist> {
            override fun createFromParcel(source: Parcel): Artist = Artist(
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readInt().let { if (it != 0) parcelableCreator<Image>().createFromParcel(source) else null },
                source.readInt().let {
                    if (it != 0) {
                        // For two tags the stream holds 1, then 2, then two Tag records, so size
                        // is 2 and the loop reads indexes 0 and 1.
                        val size = source.readInt()
                        val list = ArrayList<Tag>(size)
                        for (index in 0 until size) {
                            list.add(parcelableCreator<Tag>().createFromParcel(source))
                        }
                        list
                    } else {
                        null
                    }
                }
            )

            override fun newArray(size: Int): Array<Artist?> = arrayOfNulls(size)
        }
    }
}
