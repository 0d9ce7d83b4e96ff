/*
 * Builds a centred horizontal legend with 8dp padding on every side. setStatuses clears it and
 * then adds each status in list order as its icon followed by its coloured label.
 */
package app.ui.congestion

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.context.util.dpToPx
import com.solbevia.zenvator.model.CongestionStatus

/**
 * The congestion list's legend: one icon and label per status, in a row.
 */
class CongestionStatusesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val padding = context.dpToPx(8f).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Can be called again, because earlier children are removed first. Each status adds two
     * children, so three statuses give six views. Each icon is 20dp square with 8dp before it, and
     * each label has 4dp before it, so the gap before an icon is twice the gap before its text.
     */
    fun setStatuses(statuses: List<CongestionStatus>) {
        removeAllViews()
        val iconSize = context.dpToPx(20f).toInt()
        val gap = context.dpToPx(4f).toInt()
        statuses.forEach { status ->
            addView(ImageView(context).apply { setImageDrawable(status.getIcon(context)) },
                LayoutParams(iconSize, iconSize).apply { marginStart = gap * 2 })
            addView(TextView(context).apply {
                text = status.getLabel(context)
                setTextColor(status.getColor(context))
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = gap })
        }
    }
}
