/*
 * Registers the renderer as a global layout listener while the view is attached to a window and
 * removes it again on detach.
 */
package app.map.view

import android.view.View

internal class LayoutListenerAttacher(private val listener: GroundOverlayRenderer) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
      v.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onViewDetachedFromWindow(v: View) {
      v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
  }
