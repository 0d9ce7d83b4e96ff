/*
 * Wraps a LocaleInfo and compares instances by language tag alone. hashCode and toString use the
 * same tag, so equal values hash alike.
 */
package locale

class AppLocale(private val platformLocale: LocaleInfo) {
    val languageTag: String
        get() = platformLocale.languageTag

    override fun equals(other: Any?): Boolean = when {
        other == null -> false
        other !is AppLocale -> false
        this === other -> true
        else -> languageTag == other.languageTag
    }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag
}
