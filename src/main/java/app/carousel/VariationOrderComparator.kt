/*
 * Orders nullable variations by ascending priority; a null variation counts as priority 0.
 */
package app.carousel

import com.solbevia.zenvator.model.Variation

class VariationOrderComparator : Comparator<Variation?> {
  override fun compare(a: Variation?, b: Variation?): Int {
    val comparator = compareBy<Variation?> { it?.priority ?: 0 }
    return comparator.compare(a, b)
  }
}
