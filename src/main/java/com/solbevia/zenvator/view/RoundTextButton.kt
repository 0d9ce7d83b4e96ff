/*
 * A compound button inflated from a layout with title, detail and background views. Taps land on
 * an inner selectable view and are passed to the outer listener with this button as the source.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galtatro.R

class RoundTextButton @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), View.OnClickListener {
    val titleView: TextView
    val detailView: TextView
    val backgroundView: View
    private val selectableView: View

    private var listener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.round_text_button, this, true)
        titleView = findViewById(R.id.round_text_button_title)
        detailView = findViewById(R.id.round_text_button_detail)
        backgroundView = findViewById(R.id.round_text_button_background)
        selectableView = findViewById(R.id.round_text_button_selectable)
        val indicatorView: ImageView = findViewById(R.id.round_text_button_indicator)
    }

    override fun onClick(view: View?) {
        // Passes this, so callers see the RoundTextButton as the clicked view rather than the
        // inner view.
        listener?.onClick(this)
    }

    /**
     * The click handler goes on selectableView, not on the FrameLayout itself. Passing null still
     * leaves selectableView forwarding clicks, which then reach no listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        selectableView.setOnClickListener(this)
        this.listener = listener
    }
}
