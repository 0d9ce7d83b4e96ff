/*
 * Turns a list of News into rows with date, title, summary and thumbnail, and reports the tapped
 * row's item to a NewsClickListener. The list is read by reference, so its owner changes it in
 * place and then notifies the adapter. The adapter itself handles clicks for every row and finds
 * the item through the position saved in the row's tag.
 */
package app.news

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImage
import app.context.util.setTextOrHide
import app.databinding.ThreeLabelColorsBinding
import app.helpers.getElapsedTimeText
import app.context.util.store
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.News

open class NewsListAdapter(
        private val items: List<News>,
        private val listener: NewsClickListener
) : RecyclerView.Adapter<NewsListAdapter.NewsViewHolder>(), View.OnClickListener {

    /**
     * Store colors are applied once per created holder; executePendingBindings pushes them into
     * the views before first use.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val store = parent.context.store
        val binding = parent.inflateBinding<ThreeLabelColorsBinding>(R.layout.news_list_item)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        return NewsViewHolder(binding.root).apply {
            itemView.setOnClickListener(this@NewsListAdapter)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = items[position]
        // The tag carries the bound position for onClick and is rewritten on each bind, so it
        // follows rebinding after notifyDataSetChanged.
        holder.itemView.tag = position

        // Any view's context works here; the thumbnail's is used.
        holder.dateTextView.text = item.publishedAt.getElapsedTimeText(holder.thumbnailImageView.context)
        holder.titleTextView.text = item.title
        holder.summaryTextView.setTextOrHide(item.summary)
        // Visibility is set in both branches because a recycled holder may still be GONE from an
        // earlier item without a thumbnail.
        if (item.thumbnail == null) {
            holder.thumbnailImageView.visibility = View.GONE
        } else {
            holder.thumbnailImageView.visibility = View.VISIBLE
            holder.thumbnailImageView.setImage(item.thumbnail)
        }
    }

    override fun onClick(v: View?) {
        // Views without an Int tag are ignored.
        val index = v?.tag as? Int ?: return
        listener.onNewsClick(items[index])
    }

    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnailImageView: ImageView = itemView.findViewById(R.id.news_list_item_thumbnail)
        val dateTextView: TextView = itemView.findViewById(R.id.news_list_item_date)
        val titleTextView: TextView = itemView.findViewById(R.id.news_list_item_title)
        val summaryTextView: TextView = itemView.findViewById(R.id.news_list_item_summary)
    }
}
