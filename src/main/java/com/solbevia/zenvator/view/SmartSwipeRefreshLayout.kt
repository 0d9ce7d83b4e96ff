/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it moves sideways beyond the system
 * touch slop, so horizontal drags reach the children.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SmartSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var lastTouchX: Float = 0F
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Reads the down x from a copy of the event and recycles the copy afterwards.
            MotionEvent.ACTION_DOWN -> MotionEvent.obtain(event).run {
                lastTouchX = x
                recycle()
            }
            MotionEvent.ACTION_MOVE -> {
                // With a slop of 16px, a down at x=100 and a move to x=120 gives 20 > 16, so
                // interception is refused; only horizontal distance is compared.
                if (Math.abs(event.x - lastTouchX) > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
