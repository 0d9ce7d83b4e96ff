package app.text.regex

/**
 * Represents the results from a single regular expression matching operation.
 */
interface MatchResult {

    /**
     * The range of indices in the original string where match was captured.
     */
    val range: IntRange

    /**
     * The subsequence of the original string that was matched.
     */
    val value: String

    /**
     * Returns a MatchResult instance for the next match,
     * starting from the index at which the previous match ended,
     * or, if the previous match was empty, starting from the next index.
     * Returns null when there is no further match.
     */
    operator fun next(): MatchResult?
}
