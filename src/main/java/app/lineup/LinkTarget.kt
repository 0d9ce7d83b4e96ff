/*
 * Models where a link leads: an external app URI, a web URI, or an in-app Destination with an
 * optional tenant.
 */
package app.lineup

import android.net.Uri

internal sealed class LinkTarget {
    data class ExternalApp(val url: Uri) : LinkTarget()
    data class Web(val url: Uri) : LinkTarget()

    data class InternalApp(val link: Destination, val tenant: String?) : LinkTarget()
}
