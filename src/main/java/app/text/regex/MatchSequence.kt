/*
 * Lazily splits the input into the ranges lying between matches, where nextMatch gives the start
 * index and length of the next match from a position, or null. Each element runs from the end of
 * one match to the start of the next, and the last runs to the end of the input; a positive limit
 * caps the element count, its final element taking the rest.
 */
package app.text.regex

class MatchSequence(
        val input: CharSequence,
        val startIndex: Int,
        val limit: Int,
        val nextMatch: (input: CharSequence, startIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator() = object : Iterator<IntRange> {
        // -1 means the next element is not computed yet, 0 that the sequence is exhausted, 1 that
        // result holds a ready element.
        private var nextState: Int = -1
        private var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
        private var counter = 0

        private var result: IntRange? = null
        private var searchStart: Int = nextSearchIndex

        private fun calculateNext() {
            val length = input.length
            val q= nextSearchIndex
            if (q< 0) {
                nextState = 0
                result = null
                return
            }

            if (limit > 0 && ++counter >= limit || q> length) {
                result = searchStart.rangeTo(input.lastIndex)
                nextSearchIndex = -1
            } else {
                val match: Pair<Int, Int> = nextMatch.invoke(input, nextSearchIndex) ?: run {
                    result = searchStart.rangeTo(input.lastIndex)
                    nextSearchIndex = -1
                    nextState = 1
                    return
                }

                val (index, length) = match

                // For input "a,b" and a match at (1, 1), this yields 0..0 and the next element
                // starts at 2; when no further match is found the tail 2..2 follows.
                result = searchStart until index
                searchStart = index + length
                // Next search start is moved by one if the last length was zero.
                nextSearchIndex = searchStart + if (length == 0) 1 else 0
            }
            nextState = 1
        }

        override fun next(): IntRange {
            if (nextState == -1) {
                calculateNext()
            }

            if (nextState == 0) {
                throw NoSuchElementException()
            }

            val result = result as IntRange
            this.result = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) {
                calculateNext()
            }
            return nextState == 1
        }
    }
}
