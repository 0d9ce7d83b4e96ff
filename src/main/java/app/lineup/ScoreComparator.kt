/*
 * Orders StageEntity values by priority, highest first; other argument types throw
 * ClassCastException.
 */
package app.lineup

import app.entity.StageEntity

class ScoreComparator<T> : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int {
    // Descending: higher priority first
    return compareValues(
      (b as StageEntity).priority,
      (a as StageEntity).priority
    )
  }
}
