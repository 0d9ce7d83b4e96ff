package app.analytics

/**
 * Text helpers the lineup sort uses.
 */
object BuiltinSerializers {
    /**
     * The script of the text's first letter: kana or kanji are JAPANESE, Latin letters ALPHABET,
     * anything else (digits, symbols, empty text) UNKNOWN.
     */
    @JvmStatic
    fun scriptOf(text: String): TextScript {
        val first = text.trimStart().firstOrNull() ?: return TextScript.UNKNOWN
        return when (Character.UnicodeScript.of(first.code)) {
            Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA, Character.UnicodeScript.HAN -> TextScript.JAPANESE
            Character.UnicodeScript.LATIN -> TextScript.ALPHABET
            else -> TextScript.UNKNOWN
        }
    }
}
