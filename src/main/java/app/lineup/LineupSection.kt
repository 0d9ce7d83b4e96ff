/*
 * Named section of lineup entries; both the key and the list can be changed in place.
 */
package app.lineup

import app.lineup.LineupItem as LineupEntry

data class LineupSection(var key: String, val items: ArrayList<LineupEntry>)
