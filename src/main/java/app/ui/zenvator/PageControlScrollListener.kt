/*
 * On every scroll callback, restyles all page control dots so the one matching the last visible
 * item is drawn selected at full opacity. The rest use the default drawable at 0.21 alpha.
 */
package app.ui.zenvator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.view.PageControl

/**
 * Highlights the [PageControl] dot of the last visible item while scrolling.
 *
 * @param layoutManager - [LinearLayoutManager]
 * @param pageControl - [PageControl]
 */
class PageControlScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val pageControl: PageControl
): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This is -1 when nothing is visible; then no index matches and every dot is drawn as
        // default.
        val position = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount

        pageControl.apply {
            if (itemCount > 0) {
                // Dots are indexed by adapter position, so the control needs at least as many dots
                // as there are items.
                for (i in 0 until itemCount) {
                    if (i == position) {
                        pageControl.dots[i].apply {
                            setImageResource(R.drawable.page_control_selected)
                            alpha = 1.0f
                        }
                    } else {
                        pageControl.dots[i].apply {
                            setImageResource(R.drawable.page_control_default)
                            alpha = 0.21f
                        }
                    }
                }
            }
        }
    }


}
