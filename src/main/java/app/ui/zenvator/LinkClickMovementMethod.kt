/*
 * Movement method that resolves a touch to the clickable span under it. Web links go to the
 * listener as a Uri instead of opening, other spans run their own onClick, and a press selects the
 * link's text; touches elsewhere clear the selection.
 */
package app.ui.zenvator

import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkClickMovementMethod(
    private val listener: OnLinkClickListener
): LinkMovementMethod() {

    interface OnLinkClickListener {
        fun onLinkClick(view: TextView, uri: Uri)
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        val action = event?.action
        // A null widget has no layout to measure, so the event goes straight to default handling.
        if (widget == null) {
            return super.onTouchEvent(widget, buffer, event)
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // action is non-null only when event is, so the !! holds; moves and cancels skip this
            // block.
            var x = event!!.x.toInt()
            var y = event.y.toInt()

            // Touch coordinates become layout coordinates: padding removed, scroll added, then
            // line and character offset looked up.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val links = buffer?.getSpans(off, off, ClickableSpan::class.java)
            if (links != null && links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first span at the offset is used when several overlap.
                    if (links[0] is URLSpan) {
                        val urlSpan = links[0] as URLSpan
                        val uri = Uri.parse(urlSpan.url)
                        listener.onLinkClick(widget, uri)
                    } else {
                        links[0].onClick(widget)
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer!!.getSpanStart(links[0]), buffer.getSpanEnd(links[0]))
                }
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
