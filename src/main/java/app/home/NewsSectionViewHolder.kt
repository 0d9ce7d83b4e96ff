/*
 * Hosts the news list with vertical dividers next to a separate special item view. Clicks on the
 * read-more button or the special item become listener calls. onClick reads its data from the
 * NewsAdapter currently attached to the RecyclerView. Both buttons therefore do nothing until an
 * adapter of that type is set.
 */
package app.home

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R

internal
class NewsSectionViewHolder(
    view: View,
    val listener: HomeListener
) : BaseViewHolder(view), View.OnClickListener {

    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
    var recyclerView: RecyclerView
    val specialItemContainer: View
    val specialItemText: TextView

    init {
        recyclerView = view.findViewById(R.id.home_news_recycler_view)
        // The divider is added in init, so each holder has one regardless of how often it is
        // rebound.
        val dividerItemDecoration = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)

        view.findViewById<AppCompatButton>(R.id.home_news_read_more_button).setOnClickListener(this)
        specialItemContainer = view.findViewById(R.id.home_news_special_item_container)
        // The listener is registered on the inner special item, not its container, matching the id
        // checked in onClick.
        view.findViewById<View>(R.id.home_news_special_item)
                .setOnClickListener(this)
        specialItemText = view.findViewById(R.id.home_news_special_item_text)
    }

    override fun onClick(v: View?) {
        val id = v?.id ?: return
        // With no NewsAdapter attached, this returns before the when, so even the read-more click
        // is dropped.
        val adapter = recyclerView.adapter as? NewsAdapter ?: return
        val data = adapter.newsItems
        when (id) {
            R.id.home_news_read_more_button -> {
                listener.onShowAll()
            }
            R.id.home_news_special_item -> {
                // A news item without a special item makes this click a no-op.
                val item = data.data.specialItem ?: return
                listener.onSpecialNewsClicked(item)
            }
        }
    }
}
