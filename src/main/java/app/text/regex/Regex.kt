/*
 * Compiles the pattern once at construction, tests whole-input matches with Matcher.matches, and
 * returns the pattern source from toString.
 */
package app.text.regex

import java.io.Serializable
import java.util.regex.Pattern

class Regex(pattern: String): Serializable {
    private val nativePattern = Pattern.compile(pattern)
    fun matches(input: CharSequence): Boolean = nativePattern.matcher(input).matches()
    override fun toString(): String = nativePattern.toString()
}
