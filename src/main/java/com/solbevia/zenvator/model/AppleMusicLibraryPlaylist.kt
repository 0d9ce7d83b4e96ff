/*
 * Models a playlist resource that kotlinx.serialization decodes from JSON objects with the keys
 * id, type, href, attributes and relationships, and that also moves between Android components as
 * a Parcelable through hand-written parcel code. Each class's writeToParcel must write fields in
 * the same order that its CREATOR reads them. Nested optional objects are preceded by an int
 * presence flag, where 0 means null and 1 means a body follows. The track list is written with its
 * size first. equals, hashCode and toString are written out by hand over all constructor
 * properties.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.PartialResourceData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * relationships defaults to null, so JSON without that key still decodes.
 */
@Serializable
class AppleMusicLibraryPlaylist(
    @SerialName("id")
    val playlistId: String,
    @SerialName("type")
    val playlistType: String,
    @SerialName("href")
    val playlistHref: String,
    @SerialName("attributes")
    val playlistAttributes: Attributes,
    @SerialName("relationships")
    val playlistRelationships: Relationships? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppleMusicLibraryPlaylist> = object : Parcelable.Creator<AppleMusicLibraryPlaylist> {
            // Reads three strings, then the attributes inline with no presence flag, then a flag
            // where 0 gives null relationships; each !! throws if the parcel holds a null string
            // at that position.
            override fun createFromParcel(parcel: Parcel) =
                AppleMusicLibraryPlaylist(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Attributes.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Relationships.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<AppleMusicLibraryPlaylist?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Compares all five properties; the nested classes define their own equals, so two playlists
     * with equal content compare equal even when they are separate instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleMusicLibraryPlaylist) return false

        if (playlistId != other.playlistId) return false
        if (playlistType != other.playlistType) return false
        if (playlistHref != other.playlistHref) return false
        if (playlistAttributes != other.playlistAttributes) return false
        if (playlistRelationships != other.playlistRelationships) return false

        return true
    }

    /**
     * Combines the same fields as equals, in the same order, with the usual 31 multiplier, so
     * equal playlists hash equally; null relationships adds 0.
     */
    override fun hashCode(): Int {
        var result = playlistId.hashCode()
        result = 31 * result + playlistType.hashCode()
        result = 31 * result + playlistHref.hashCode()
        result = 31 * result + playlistAttributes.hashCode()
        result = 31 * result + (playlistRelationships?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "AppleMusicLibraryPlaylist(id=$playlistId, type=$playlistType, href=$playlistHref, attributes=$playlistAttributes, relationships=$playlistRelationships)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playlistId)
        out.writeString(playlistType)
        out.writeString(playlistHref)
        // Attributes is non-null, so it is written with no flag, matching the read in
        // createFromParcel.
        playlistAttributes.writeToParcel(out, flags)
        if (playlistRelationships == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playlistRelationships.writeToParcel(out, flags)
        }
    }

    /**
     * canEdit has no SerialName, so its JSON key is the property name itself.
     */
    @Serializable
    class Attributes(
        @SerialName("name")
        val playlistName: String,
        val canEdit: Boolean,
        @SerialName("artwork")
        val artwork: AppleMusicArtwork? = null,
        @SerialName("playParams")
        val playParameters: AppleMusicPlayParameters? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {
                // Read order is name, canEdit as an int where any nonzero value means true,
                // artwork flag and body, then play-parameters flag and body; the play parameters
                // come through kotlinx.parcelize's parcelableCreator rather than a CREATOR field.
                override fun createFromParcel(parcel: Parcel) =
                    Attributes(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else AppleMusicArtwork.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) parcelableCreator<AppleMusicPlayParameters>().createFromParcel(parcel) else null
                    )

                override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Attributes) return false

            if (playlistName != other.playlistName) return false
            if (canEdit != other.canEdit) return false
            if (artwork != other.artwork) return false
            if (playParameters != other.playParameters) return false

            return true
        }

        override fun hashCode(): Int {
            var result = playlistName.hashCode()
            // The Boolean adds 1 for true and 0 for false, the same values writeToParcel stores.
            result = 31 * result + (if (canEdit) 1 else 0)
            result = 31 * result + (artwork?.hashCode() ?: 0)
            result = 31 * result + (playParameters?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "Attributes(name=$playlistName, canEdit=$canEdit, artwork=$artwork, playParams=$playParameters)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(playlistName)
            // Stored as 1 or 0 because the reader treats any nonzero int as true.
            out.writeInt(if (canEdit) 1 else 0)
            if (artwork == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                artwork.writeToParcel(out, flags)
            }
            // A flag of 0 here reads back as null play parameters; 1 means the parcelable body
            // follows.
            if (playParameters == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                playParameters.writeToParcel(out, flags)
            }
        }
    }

    @Serializable
    class Relationships(
        @SerialName("tracks")
        val tracks: ArrayList<PartialResourceData>
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Relationships> = object : Parcelable.Creator<Relationships> {
                override fun createFromParcel(parcel: Parcel): Relationships {
                    // The count comes first; for example, a written size of 2 makes the fold read
                    // exactly two PartialResourceData entries in order, and a size of 0 yields an
                    // empty list.
                    val size = parcel.readInt()
                    // The list is created with capacity equal to the count, and each fold step
                    // appends one track before passing the same list on.
                    val fold = (0 until size).fold(ArrayList<PartialResourceData>(size)) { acc, _ ->
                        acc.add(PartialResourceData.CREATOR.createFromParcel(parcel))
                        acc
                    }
                    return Relationships(fold)
                }

                override fun newArray(size: Int): Array<Relationships?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Relationships) return false

            // ArrayList equality compares the tracks element by element in order.
            if (tracks != other.tracks) return false

            return true
        }

        override fun hashCode() = tracks.hashCode()

        override fun toString() = "Relationships(tracks=$tracks)"

        /**
         * The count is written before any track, because the reader needs it to know how many
         * entries to read; the fold passes the same Parcel to each track's writeToParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Size prefix, then each track in order
            tracks.fold(out.also { it.writeInt(tracks.size) }, { acc, v -> acc.also { v.writeToParcel(it, flags) } })
        }
    }
}
