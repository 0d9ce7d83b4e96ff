/*
 * Case-insensitive substring test: "Lineup".containsIgnoreCase("LINE") is true.
 */
package app.analytics

fun String.containsIgnoreCase(other: String): Boolean = contains(other, ignoreCase = true)
