/*
 * Shows up to maxCount merch items as thumbnails, each with a row of colored tags, and reports a
 * tapped item to a HomeListener. The card background stores its position as a tag, so the shared
 * click handler can find the MerchItem again.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImageOrNull
import app.context.util.dpToPx
import com.galtatro.R
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.view.TagView

internal class MerchAdapter(
        val merchItems: HomeItem.MerchItems,
        val maxCount: Int,
        val listener: HomeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        View.OnClickListener {

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.home_merch_item,
                viewGroup, false)

        return MerchViewHolder(view).apply {
            backgroundView.setOnClickListener(this@MerchAdapter)
        }
    }

    /**
     * With 2 entries and a maxCount of 4, only 2 cards are shown; the smaller value always wins.
     */
    override fun getItemCount() = minOf(merchItems.data.size, maxCount)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MerchViewHolder
        val context = holder.backgroundView.context
        val merch = merchItems.data[position] as MerchItem
        holder.backgroundView.tag = position
        holder.imageView.setImageOrNull(merch.thumbnail)

        // Recycled holders still hold the previous item's tags, so these are cleared before new
        // ones are added. A null tag list leaves the row empty.
        holder.tagsContainer.removeAllViews()

        merch.tags?.forEach {
            TagView(context).apply {

                // Each tag's text and background colors come from resolveColors for this context.
                val (textColor, backgroundColor) = it.resolveColors(context)
                bind(it.name, textColor, backgroundColor)

                // Tags wrap their content and are spaced 4 dp at the start, top and bottom,
                // converted to whole pixels.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = context.dpToPx(4f).toInt()
                    topMargin = context.dpToPx(4f).toInt()
                    bottomMargin = context.dpToPx(4f).toInt()
                }
            }.let {
                holder.tagsContainer.addView(it)
            }
        }
    }

    override fun onClick(view: View?) {
        (view?.tag as? Int)?.let {
            listener.onMerchItemClicked(merchItems.data[it] as MerchItem)
        }
    }

    class MerchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: android.widget.ImageView = view.findViewById(R.id.home_merch_item_image)
        val backgroundView: View = view.findViewById(R.id.home_merch_item_background)
        val tagsContainer: LinearLayout = view.findViewById(R.id.home_merche_item_tags)
    }
}
