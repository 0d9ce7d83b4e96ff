/*
 * Holds the three numeric parts of a version, as produced by App.parse.
 */
package app.lineup

data class AppVersion(val major: Int, val minor: Int, val patch: Int)
