/*
 * Declares an open class with no members besides an empty companion object.
 */
package app.context.util

open class Defaults {
    companion object
}
