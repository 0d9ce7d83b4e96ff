/*
 * Describes an artist image by type, value and pixel-free width and height.
 */
package app.entity

data class ArtistImageEntity(
    @JvmField val type: String,
    @JvmField val value: String,
    @JvmField val width: Int,
    @JvmField val height: Int
)
