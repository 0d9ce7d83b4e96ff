/*
 * A small label that inflates a title and an inner RoundFrameLayout background, rounding all four
 * of that background's corners by 2dp. bind sets the text, the text color and a solid background
 * color.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.context.util.dpToPx
import com.galtatro.R
import com.solbevia.zenvator.view.Corner.BOTTOM_LEFT
import com.solbevia.zenvator.view.Corner.BOTTOM_RIGHT
import com.solbevia.zenvator.view.Corner.TOP_LEFT
import com.solbevia.zenvator.view.Corner.TOP_RIGHT

class TagView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : RoundFrameLayout(context, attributeSet, defStyle) {
    private val titleView: TextView
    private val backgroundView: RoundFrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.tag, this, true)
        titleView = findViewById(R.id.tag_title)
        backgroundView = findViewById(R.id.tag_background)
        backgroundView.roundCorners = arrayOf(TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT)
        // cornerRadius is in pixels, as Path uses it, so the 2dp value is converted first.
        backgroundView.cornerRadius = context.dpToPx(2f)
    }

    fun bind(text: String, textColor: Int, backgroundColor: Int) {
        titleView.text = text
        titleView.setTextColor(textColor)
        // The color is set on the inner rounded view, whose clip makes the fill show rounded
        // corners.
        backgroundView.background = ColorDrawable(backgroundColor)
    }
}
