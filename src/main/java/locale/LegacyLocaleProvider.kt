/*
 * Reports only the JVM default locale, as a one-element list built anew on each read.
 */
package locale

internal class LegacyLocaleProvider : LocaleProvider {
    override val locales: List<LocaleInfo> get() = listOf(PlatformLocale(java.util.Locale.getDefault()))

    override fun parseLocale(languageTag: String): LocaleInfo {
        return PlatformLocale(java.util.Locale.forLanguageTag(languageTag))
    }

}
