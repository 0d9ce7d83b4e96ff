/*
 * Holds the full details of one artist: identity, optional phonetic name, description, image and
 * tags, plus lists of links, play links, music videos and related artists. Equality and hashing
 * are written by hand and cover every constructor property, so two instances match only when all
 * their values, including list contents, are equal.
 */
package app.lineup

import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Tag

/**
 * The list properties are mutable ArrayLists that equals and hashCode compare by content, so
 * changing a list after using an instance as a map key or set member changes its hash.
 */
class ArtistDetail(val artistId: Int,
                   val name: String,
                   val phoneticName: String?,
                   val description: String?,
                   val image: Image?,
                   val tags: List<Tag>?,
                   val links: ArrayList<Link>,
                   val playLinks: ArrayList<Link>,
                   val musicVideos: ArrayList<MusicVideo>,
                   val relatedArtists: ArrayList<Artist>) {

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String =
        "ArtistDetail(id=$artistId, name=$name, phoneticName=$phoneticName, description=$description, image=$image, tags=$tags, links=$links, playLinks=$playLinks, musicVideos=$musicVideos, relatedArtists=$relatedArtists)"

    /**
     * Returns true if the [other] object is "equal to" this object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtistDetail) return false
        // Each property is compared with ==, which treats two nulls as equal for the optional
        // fields and compares the lists element by element.
        if (artistId != other.artistId) return false
        if (name != other.name) return false
        if (phoneticName != other.phoneticName) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (tags != other.tags) return false
        if (links != other.links) return false
        if (playLinks != other.playLinks) return false
        if (musicVideos != other.musicVideos) return false
        if (relatedArtists != other.relatedArtists) return false
        return true
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Starts from artistId and folds in each property with multiplier 31, so a null optional
        // field adds 0; for example, artistId 5 gives 5, then 5 * 31 + name.hashCode().
        var result = artistId
        result = 31 * result + name.hashCode()
        result = 31 * result + (phoneticName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + links.hashCode()
        result = 31 * result + playLinks.hashCode()
        result = 31 * result + musicVideos.hashCode()
        result = 31 * result + relatedArtists.hashCode()
        return result
    }

    companion object {
    }
}
