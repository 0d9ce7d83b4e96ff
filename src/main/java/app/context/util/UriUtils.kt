package app.context.util

import android.net.Uri

// Uri parsing for links given as strings; a blank string has no Uri.

@JvmName("parseUriOf")
fun parseUri(value: String): Uri = Uri.parse(value)

fun String.parseUri(): Uri = Uri.parse(this)

fun String.parseUrl(): Uri? = toUriOrNull()

fun String.toUriOrNull(): Uri? = if (isBlank()) null else Uri.parse(this)
