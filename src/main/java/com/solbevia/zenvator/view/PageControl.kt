/*
 * A LinearLayout meant to hold page-indicator dots as ImageViews, sized in pixels from the
 * pageControlDot dimension, with page zero as the default.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.galtatro.R

class PageControl(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val dotSize = resources.getDimensionPixelSize(R.dimen.pageControlDot)

    var dots = ArrayList<ImageView>()

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
