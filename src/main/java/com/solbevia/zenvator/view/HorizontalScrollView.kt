/*
 * A horizontal scroll view whose touch handling is switched by a boolean styled attribute. When
 * touchable is false, dispatchTouchEvent returns false, so neither the view nor its children
 * receive touches.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.context.util.ResourceIdHolder

class HorizontalScrollView(context: Context, attributeSet: AttributeSet?) : android.widget.HorizontalScrollView(context, attributeSet, 0) {
    val touchable: Boolean

    init {
        val a = context.theme.obtainStyledAttributes(
                attributeSet,
                ResourceIdHolder.attributeIds,
                0, 0)
        try {
            // Index 0 is the first id in ResourceIdHolder.attributeIds; an unset attribute gives
            // false, so touch is off by default.
            touchable = a.getBoolean(0, false)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            a.recycle()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (touchable) return super.dispatchTouchEvent(ev)
        return false
    }
}
