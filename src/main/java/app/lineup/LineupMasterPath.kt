/*
 * Pairs an artist id with an index; equality compares both.
 */
package app.lineup

data class LineupMasterPath constructor(
  val artistId: Int,
  val index: Int
)
