/*
 * Callbacks LineupFragment2 implements for tapping, clicking and liking entries.
 */
package app.action

import app.lineup.LineupItem as LineupEntry

interface LineupListener {
    fun onItemTap(item: LineupEntry?)
    fun onItemClick(item: LineupEntry)
    fun onLikeClick(item: LineupEntry)
}
