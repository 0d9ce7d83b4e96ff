package app.analytics

import android.net.Uri

/** An http(s) link: a page a browser or a custom tab can open. */
fun Uri.isWebUri(): Boolean = scheme.equals("http", true) || scheme.equals("https", true)

/** A link a Chrome custom tab can show: a web page. */
fun Uri.isChromeTabUri(): Boolean = isWebUri()

val Uri.isChromeUri: Boolean
    get() = isWebUri()
