package app.ui.zenvator

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span size lookup backed by [SpanGridHelper].
 * A position whose [SpanGridHelper.getSpanSize] is 1 takes the entire row;
 * a value of n takes spanCount - n + 1 spans.
 */
class GridSpanSizeLookup(
    private val spanHelper: SpanGridHelper
): GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // For example, with spanCount 3, a helper value of 3 takes 1 span and 1 takes 3.
        return spanHelper.spanCount-spanHelper.getSpanSize(position)+1
    }
}
