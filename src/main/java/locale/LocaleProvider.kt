/*
 * Lets callers read the current locales and parse language tags whichever platform API supplies
 * them.
 */
package locale

interface LocaleProvider {
    val locales: List<LocaleInfo>
    fun parseLocale(languageTag: String): LocaleInfo
}
