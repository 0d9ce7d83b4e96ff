package app.ui.zenvator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll listener for [RecyclerView].
 *
 * e.g
 *
 * ```
 * recyclerView.addOnScrollListener(EndReachedScrollListener(layoutManager) {
 *    loadMore()
 * })
 * ```
 *
 * @param layoutManger
 * @param onEndReached - Action to be invoked when end of recycler-view is reached
 */
class EndReachedScrollListener(
    private val layoutManger: LinearLayoutManager,
    private val onEndReached: () -> Unit
): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = recyclerView.childCount
        val firstVisibleItemPosition = layoutManger.findFirstVisibleItemPosition()
        val totalItemCount = layoutManger.itemCount

        // Fires on every scroll callback while the last item is visible, so onEndReached can run
        // several times for one end; childCount can include partly visible views.
        if (totalItemCount == firstVisibleItemPosition + visibleItemCount) {
            onEndReached.invoke()
        }
    }
}
