/*
 * Maps integer keys to lineup entries, starting from an empty HashMap.
 */
package app.lineup

import app.lineup.LineupItem as LineupEntry

data class LineupMaster constructor(
  val items: HashMap<Int, LineupEntry> = hashMapOf()
)
