/*
 * Wraps any single value, null included, in a one-element read-only list.
 */
package core

fun <T> T.toSingletonList(): List<T> = listOf(this)
