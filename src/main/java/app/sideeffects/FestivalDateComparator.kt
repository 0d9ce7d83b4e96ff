package app.sideeffects

import com.solbevia.zenvator.model.FestivalDate

/**
 * Orders festival dates by start time; dates without one sort last.
 */
class FestivalDateComparator<T> : Comparator<FestivalDate> {
    override fun compare(a: FestivalDate, b: FestivalDate): Int =
        compareValues(a.startAt?.time ?: Long.MAX_VALUE, b.startAt?.time ?: Long.MAX_VALUE)
}
