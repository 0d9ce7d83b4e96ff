package app.lineup

import com.solbevia.zenvator.api.MusicVideoData
import com.solbevia.zenvator.model.Image

/**
 * Converts the string id with toInt(), so a non-numeric id throws NumberFormatException while the
 * object is being built.
 */
class MusicVideo (data: MusicVideoData) {
    var videoId = data.id.toInt()
    var title = data.attributes.title
    var thumbnail = data.attributes.thumbnail?.let {
        Image(it)
    }

    var url = data.attributes.url

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String =
        "MusicVideo(id=$videoId, title=$title, thumbnail=$thumbnail, url=$url)"

    /**
     * Returns true if the [other] object is "equal to" this object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusicVideo) return false
        // Equality uses the same four fields as hashCode; because they are vars, changing one
        // after insertion into a hash set or map breaks lookup.
        if (videoId != other.videoId) return false
        if (title != other.title) return false
        if (thumbnail != other.thumbnail) return false
        if (url != other.url) return false
        return true
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Example: videoId 5 and title hash 2 give 31 * 5 + 2 = 157 after the title step.
        var result = videoId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        return result
    }
}
