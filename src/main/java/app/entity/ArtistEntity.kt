/*
 * Holds one artist's id, name, optional phonetic name and thumbnail, and its tags.
 */
package app.entity

import com.solbevia.zenvator.model.Tag

data class ArtistEntity(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val phoneticName: String?,
    @JvmField val thumbnail: ArtistImageEntity?,
    @JvmField val tags: List<Tag>
)
