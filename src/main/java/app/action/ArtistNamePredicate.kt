/*
 * Matches a lineup item only when it is a HeaderItem whose headerKey equals the given name.
 */
package app.action

class ArtistNamePredicate(private val name: String) : (LineupItem) -> Boolean {
    override fun invoke(p1: LineupItem): Boolean {
        return if (p1 is LineupItem.HeaderItem) {
            (p1 as LineupItem.HeaderItem).headerKey == name
        } else {
            false
        }
    }
}
