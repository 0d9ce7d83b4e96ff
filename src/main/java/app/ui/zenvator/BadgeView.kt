/*
 * Card badge that inflates the badge layout into itself, exposes its title text view for callers
 * to fill, and rounds its corners by 2dp.
 */
package app.ui.zenvator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.context.util.dpToPx
import com.galtatro.R

class BadgeView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CardView(context, null, defStyleAttr) {

    val tagTitle: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.badge, this, true)
        tagTitle = findViewById(R.id.tag_title)
        radius = context.dpToPx(2f)
    }
}
