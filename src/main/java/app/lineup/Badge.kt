/*
 * Immutable value pairing a title with its integer title colour.
 */
package app.lineup

data class Badge (
        val title: String,
        val titleColor: Int,
) {
}
