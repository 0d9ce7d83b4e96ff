package html

/**
 * An HTML link to the url, showing the text.
 */
fun htmlLink(url: String, text: String): String = "<a href=\"$url\">$text</a>"
