/*
 * Callbacks the carousel adapter invokes for card taps and like taps.
 */
package app.action

import app.lineup.LineupItem as LineupEntry

interface LineupItemClickListener {
    fun onItemClick(item: LineupEntry)
    fun onLikeClick(item: LineupEntry)
}
