package util

/**
 * Builds the data-binding mappers' error messages: the message's prefix followed by the value it
 * reports.
 */
object MessageFormatter {
    @JvmStatic
    fun format(prefix: String, value: Any?): String = prefix + value
}
