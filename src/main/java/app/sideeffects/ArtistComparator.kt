package app.sideeffects

import com.solbevia.zenvator.model.Artist

/**
 * Orders artists by id, so lookups walk a stable list.
 */
class ArtistComparator<T> : Comparator<Artist> {
    override fun compare(a: Artist, b: Artist): Int = compareValues(a.id, b.id)
}
