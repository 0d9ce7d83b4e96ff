package app.lineup

import app.entity.FestivalDateEntity

class DateComparator<T> : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int {
    // Both arguments must be FestivalDateEntity; the casts throw otherwise.
    val m = (a as FestivalDateEntity)
    val n = b as FestivalDateEntity
    // Dates without a start time sort last
    return compareValues(
      m.startAt?.time ?: Long.MAX_VALUE,
      n.startAt?.time ?: Long.MAX_VALUE
    )
  }
}
