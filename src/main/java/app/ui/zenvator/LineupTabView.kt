/*
 * Keeps two centred text views stacked in one vertical layout. setTitles fills both and decides
 * whether the subtitle shows, which isSubtitleVisible reports back.
 */
package app.ui.zenvator

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A day tab's label: the title at 17sp over an optional subtitle at 9sp.
 */
open class LineupTabView(context: Context) : LinearLayout(context) {
    private val titleView = TextView(context).apply { textSize = 17f; gravity = Gravity.CENTER }
    private val subtitleView = TextView(context).apply { textSize = 9f; gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleView)
        addView(subtitleView)
    }

    fun isSubtitleVisible(): Boolean = subtitleView.visibility == View.VISIBLE

    fun setTextColors(colors: ColorStateList?) {
        // A null list leaves both views with the colours they already had.
        colors ?: return
        titleView.setTextColor(colors)
        subtitleView.setTextColor(colors)
    }

    /** An empty subtitle hides its line. */
    fun setTitles(title: String, subtitle: String) {
        titleView.text = title
        subtitleView.text = subtitle
        // GONE rather than INVISIBLE, so a tab with only a title centres that title without the
        // subtitle's empty height.
        subtitleView.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }
}
