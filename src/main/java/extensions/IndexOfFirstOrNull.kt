package extensions

/** The index of the first element matching [predicate], or null when none does. */
fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? = indexOfFirst(predicate).takeIf { it >= 0 }
