/*
 * Lists news headlines with their formatted publish date. Each row is inflated through a data
 * binding that receives colors, drawables and strings from the app store's current state. The row
 * count is capped at 4, or at 3 when a special item exists, since the section shows that item in
 * its own view. The adapter is every row's click listener and finds the item through the position
 * stored in the row's tag.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextPairBinding
import app.helpers.formatImageTakenAt
import app.context.util.store
import app.store2.AppState
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.HomeItem

internal
class NewsAdapter(val newsItems: HomeItem.NewsItems,
                  private val listener: HomeListener) : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>(), View.OnClickListener {

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val dateView: TextView = view.findViewById(R.id.home_news_item_date)
        val titleView: TextView = view.findViewById(R.id.home_news_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        // The store may be null, and the binding then receives null colors, drawables and strings.
        val store = parent.context.store
        val binding: TextPairBinding = parent.inflateBinding(R.layout.home_news_item)
        // Theme values are applied only when a row is created, so recycled rows keep the values
        // read at that time.
        binding.colors = store?.state?.colors
        binding.setDrawables(store?.state?.drawables)
        binding.setStrings(store?.state?.strings)
        binding.root.setOnClickListener(this)
        return NewsViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        // With a special item and 10 news items this gives 3 rows. Without one and with only 2
        // items it gives 2.
        val size = if (newsItems.data.specialItem != null) 3 else 4
        return Math.min(size, newsItems.data.items.size)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // onClick reads this tag back to find the clicked item.
        holder.itemView.tag = position
        holder.dateView.text = newsItems.data.items[position].publishedAt.formatImageTakenAt(holder.itemView.context)
        holder.titleView.text = newsItems.data.items[position].title
    }

    override fun onClick(v: View?) {
        val position = v?.tag as? Int ?: return
        listener.onNewsClicked(newsItems.data.items[position])
    }
}
