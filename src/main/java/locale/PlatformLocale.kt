/*
 * Adapts a java.util.Locale to LocaleInfo, reading both values from it on each access.
 */
package locale

import java.util.Locale

class PlatformLocale(val javaLocale: Locale) : LocaleInfo {
    override val languageTag: String get() = javaLocale.toLanguageTag()
    override val country: String get() = javaLocale.country
}
