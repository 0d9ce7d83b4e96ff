package app.ui.zenvator

import android.widget.TextView
import app.analytics.ViewVisibility

/**
 * To wrap-up html text host behaviour.
 */
interface HtmlTextHost: HtmlTextLoader.HtmlImageGetter.ImageCallback, LinkClickMovementMethod.OnLinkClickListener {

    /**
     * To be invoked when plain text is set to an [TextView]
     */
    fun setPlainText(textView: TextView, text: String?) { textView.text = text }

    /**
     * To be invoked when html string is set to an [TextView].
     */
    fun setHtmlText(textView: TextView, html: String?) = HtmlTextBinder.bindHtml(this, textView, html.orEmpty())

    /**
     * To return [HtmlTextLoader] configuration object
     */
    fun getHtmlLoader(): HtmlTextLoader?


    object HtmlTextBinder {
        /**
         * Hides the view when the text is null or empty, otherwise passes it to [HtmlTextHost.setPlainText].
         */
        fun bindText(host: HtmlTextHost, textView: TextView, text: String?) {
            // Null or empty text hides the view and never calls setPlainText.
            when (text.isNullOrEmpty()) {
                true -> ViewVisibility.hide(textView)
                else -> host.setPlainText(textView, text)
            }
        }

        /**
         * Shows the view, sets the html converted by the host's loader and makes its links clickable.
         */
        fun bindHtml(host: HtmlTextHost, textView: TextView, html: String) {
            // Shown unconditionally. With no loader from the host, the text is set to null.
            ViewVisibility.show(textView)
            textView.text = host.getHtmlLoader()?.toSpanned(html)
            // Taps on URL links go to the host's onLinkClick.
            textView.movementMethod =
                LinkClickMovementMethod(
                    host
                )
        }
    }
}
