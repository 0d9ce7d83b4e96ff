package app.carousel

import com.solbevia.zenvator.model.Variation

class VariationOrderComparator : Comparator<Variation?> {
  override fun compare(a: Variation?, b: Variation?): Int {
    // Null variations sort as priority 0; the order is ascending.
    val comparator = compareBy<Variation?> { it?.priority ?: 0 }
    return comparator.compare(a, b)
  }
}
