package app.analytics

/**
 * Orders Japanese before alphabetic strings and unknown or null last; within one script, plain
 * string order applies.
 */
class ScriptOrderComparator : Comparator<String?> {
    override fun compare(o1: String?, o2: String?): Int {
        val script1 = if (o1 == null) TextScript.UNKNOWN else BuiltinSerializers.scriptOf(o1)
        val script2 = if (o2 == null) TextScript.UNKNOWN else BuiltinSerializers.scriptOf(o2)

        if (script1 == script2) {
            // Same script: plain string order.
            return nullsLast<String>().compare(o1, o2)
        } else if (script1 == TextScript.JAPANESE && script2 == TextScript.ALPHABET) {
            // "o1" should come first.
            return -1
        } else if (script1 == TextScript.ALPHABET && script2 == TextScript.JAPANESE) {
            // "o2" should come first.
            return 1
        } else {
            // Unknown scripts should come last.
            return if (script2 == TextScript.UNKNOWN) {
                -1
            } else {
                1
            }
        }
    }
}
