/*
 * Script classes ScriptOrderComparator ranks: Japanese before alphabet, unknown last.
 */
package app.analytics

enum class TextScript {
    ALPHABET, JAPANESE, UNKNOWN
}
