/*
 * Moves input focus to the WebView each time a page finishes loading, after the default handling.
 */
package app.context.util

import android.webkit.WebView
import android.webkit.WebViewClient

class FocusingWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.requestFocus()
    }
}
