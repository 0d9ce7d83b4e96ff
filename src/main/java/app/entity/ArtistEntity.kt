package app.entity

import com.solbevia.zenvator.model.Tag

/**
 * Phonetic name and thumbnail may be null, so an artist can have neither.
 */
data class ArtistEntity(
    val id: Int,
    val name: String,
    val phoneticName: String?,
    val thumbnail: ArtistImageEntity?,
    val tags: List<Tag>
)
