/*
 * A LinearLayout that keeps its ancestors from intercepting touch events while a gesture runs
 * inside it.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class DisallowInterceptView @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  init {
    requestDisallowInterceptTouchEvent(true)
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // Every event that reaches this view first tells the parent not to intercept, so an enclosing
    // scroll container cannot take over the gesture.
    parent.requestDisallowInterceptTouchEvent(true)
    return super.dispatchTouchEvent(ev)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_MOVE -> {
        requestDisallowInterceptTouchEvent(true)
      }
      MotionEvent.ACTION_UP -> {
        // Up and cancel end the gesture, so the request is lifted again.
        requestDisallowInterceptTouchEvent(false)
      }
      MotionEvent.ACTION_CANCEL -> {
        requestDisallowInterceptTouchEvent(false)
      }
    }
    return super.onTouchEvent(event)
  }
}
