/*
 * Spaces grid items using the span sizes and group indices kept in the shared SpanGridHelper;
 * items whose span size is 1 or less get no offsets.
 */
package app.ui.zenvator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView grid spacing decoration
 *
 * < top padding >
 * item | spacing | item | spacing | item
 * spacing
 * item | spacing | item | spacing | item
 * < bottom padding >
 */
class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val spanHelper: SpanGridHelper
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.getChildAdapterPosition(view)
        val spanSize = spanHelper.getSpanSize(viewPosition)
        val groupIndex = spanHelper.groupIndices[viewPosition]
        val spanIndex = (viewPosition - (groupIndex ?: 0)) % spanSize

        if (spanSize <= 1) {
            return
        }

        // Edges get the full spacing and each gap sums to it: spacing 12 and span 3 give
        // left/right 12/4, 8/8, 4/12.
        outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / spanSize
        outRect.right = (spanIndex + 1) * horizontalSpacing / spanSize
        // Only a group's first row gets top spacing.
        if ((viewPosition - (groupIndex ?: 0)) / spanSize == 0) {
            outRect.top = verticalSpacing
        }
        outRect.bottom = verticalSpacing
    }
}
