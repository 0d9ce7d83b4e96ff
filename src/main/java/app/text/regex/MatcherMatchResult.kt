/*
 * Wraps a Matcher's current match; next starts a fresh matcher of the same pattern at the match
 * end, one further after an empty match, returning null when past the input or unmatched.
 */
package app.text.regex

import java.util.regex.Matcher

class MatcherMatchResult(private val matcher: Matcher, val input: CharSequence) : MatchResult {
    override val range: IntRange
        get() = matcher.start() until matcher.end()

    override val value: String
        get() = matcher.group()

    override fun next(): MatchResult? {
        val nextIdx = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        if (nextIdx > input.length) return null
        val nextMatcher = matcher.pattern().matcher(input)
        return if (nextMatcher.find(nextIdx)) MatcherMatchResult(nextMatcher, input) else null
    }
}
