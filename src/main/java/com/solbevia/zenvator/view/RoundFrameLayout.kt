/*
 * Clips a FrameLayout, its background and its children to a rounded rectangle whose rounded
 * corners and radius can be chosen. cornerPath is rebuilt from cornerBounds whenever roundCorners,
 * cornerRadius or the view size changes. draw and dispatchDraw then clip the canvas to that path.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.zenvator.view.Corner.BOTTOM_LEFT
import com.solbevia.zenvator.view.Corner.BOTTOM_RIGHT
import com.solbevia.zenvator.view.Corner.TOP_LEFT
import com.solbevia.zenvator.view.Corner.TOP_RIGHT

open class RoundFrameLayout : FrameLayout {
    var cornerPath = Path()
    var cornerBounds = RectF()
    var roundCorners = arrayOf(TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT)
        set(value) {
            field = value
            updateCornerPath()
        }
    var cornerRadius = 50f
        set(value) {
            field = value
            updateCornerPath()
        }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : super(context, attributeSet, defStyle) {
        updateCornerPath()
    }

    fun updateCornerPath() {
        cornerPath.reset()
        // Holds an x/y radius pair per corner in the order top-left, top-right, bottom-right,
        // bottom-left, as Path.addRoundRect expects. With only TOP_LEFT at radius 50, the array is
        // [50, 50, 0, 0, 0, 0, 0, 0], and corners that are not listed stay square.
        val radiusArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        with(radiusArray) {
            if (roundCorners.contains(TOP_LEFT)) {
                this[0] = cornerRadius
                this[1] = cornerRadius
            }
            if (roundCorners.contains(TOP_RIGHT)) {
                this[2] = cornerRadius
                this[3] = cornerRadius
            }
            if (roundCorners.contains(BOTTOM_RIGHT)) {
                this[4] = cornerRadius
                this[5] = cornerRadius
            }
            if (roundCorners.contains(BOTTOM_LEFT)) {
                this[6] = cornerRadius
                this[7] = cornerRadius
            }
        }
        cornerPath.addRoundRect(cornerBounds, radiusArray, Path.Direction.CW)
        cornerPath.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (canvas == null) return

        // Saving and restoring keeps the clip from affecting anything drawn after this view.
        val save = canvas.save()
        canvas.clipPath(cornerPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    /**
     * draw clips the view's own background, while dispatchDraw clips the children drawn over it.
     */
    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(cornerPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds track the full view size in pixels; the path has to be rebuilt because it only
        // takes the bounds when it is built.
        cornerBounds.set(0f, 0f, w.toFloat(), h.toFloat())
        updateCornerPath()
    }
}
