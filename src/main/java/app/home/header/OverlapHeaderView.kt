/*
 * Reuses SimpleHeaderView's binding with a different layout; the parent's init reads layoutId, and
 * this getter has no backing field, so it answers correctly before this subclass finishes
 * constructing.
 */
package app.home.header

import android.content.Context
import android.util.AttributeSet
import com.galtatro.R

class OverlapHeaderView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : SimpleHeaderView(context, attrs, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.home_overlap_header
}
