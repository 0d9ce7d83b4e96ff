/*
 * Exposes a locale's language tag and country without tying callers to a platform class.
 */
package locale

interface LocaleInfo {
    val languageTag: String
    val country: String
}
