/*
 * Defines the row types of the flattened lineup list that LineupFragment2 builds. Each row carries
 * its section's start position and reports a fixed ItemKind: recommended artists, section header
 * or artist.
 */
package app.action

import app.lineup.LineupItem as LineupEntry

sealed class LineupItem(val position: Int) {
    /**
     * Each kind has a distinct code, 0, 1 or 2.
     */
    enum class ItemKind(val code: Int) {
        RECOMMENDED_ARTISTS(0),
        HEADER(1),
        ITEM(2);

        companion object
    }

    abstract val kind: ItemKind

    class RecommendedArtistsItem(
        position: Int,
        val artists: ArrayList<LineupEntry>
    ) : LineupItem(position) {
        override val kind: ItemKind
            get() = ItemKind.RECOMMENDED_ARTISTS
    }

    class HeaderItem(
        position: Int,
        val headerKey: String
    ) : LineupItem(position) {
        override val kind: ItemKind
            get() = ItemKind.HEADER
    }

    class ArtistItem(
        position: Int,
        var artist: LineupEntry
    ) : LineupItem(position) {
        override val kind: ItemKind
            get() = ItemKind.ITEM
    }
}
