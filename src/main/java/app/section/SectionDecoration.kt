/*
 * Keeps a sticky section header on a RecyclerView by drawing one header view holder, created and
 * bound by the SectionAdapter, in onDrawOver. The holder is made on the first draw and is rebound
 * only when the top section changes. Every frame it is measured to the list's width, laid out,
 * drawn, and shifted up when the next section's first row reaches it.
 */
package app.section

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.section.SectionAdapter

/**
 * Draws the header of the first visible row's section over the top of the list; the next section's
 * first row pushes it up as it arrives.
 */
class SectionDecoration<H : RecyclerView.ViewHolder>(private val adapter: SectionAdapter<H, *>) :
    RecyclerView.ItemDecoration() {

    private var header: H? = null
    /**
     * This starts at -1 so that the first draw always binds the header.
     */
    private var headerSection = -1

    /** Replaces any section decoration the list already has, so re-attaching never stacks them. */
    fun attachTo(recyclerView: RecyclerView) {
        // The loop walks backwards so that removing an index does not shift the indexes still to
        // be checked.
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is SectionDecoration<*>) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        recyclerView.addItemDecoration(this)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        val section = adapter.getSectionId(position)
        // A negative section id means the top row has no header to draw.
        if (section < 0) return

        val holder = header ?: adapter.createHeaderViewHolder(parent).also { header = it }
        if (section != headerSection) {
            adapter.bindHeader(holder, section)
            headerSection = section
        }
        val view = holder.itemView
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        var top = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && adapter.getSectionId(childPosition) != section) {
                // For example, a 48 px header with the next section's row at top 30 gives top =
                // -18, so the header slides up by 18 px. Only the first row of another section is
                // checked.
                if (child.top < view.measuredHeight) top = child.top - view.measuredHeight
                break
            }
        }
        c.save()
        c.translate(0f, top.toFloat())
        view.draw(c)
        c.restore()
    }
}
