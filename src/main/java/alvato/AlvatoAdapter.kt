/*
 * Shows congestions in a RecyclerView as one status legend row followed by one clickable row per
 * congestion. getItemViewType reports each item's ItemType number. onCreateViewHolder maps that
 * number back to a holder class, and onBindViewHolder fills a holder only when the holder kind and
 * the item kind match. Clicks arrive at the adapter itself, which reads the bound Item back from
 * the tapped view's tag and passes its congestion to the listener.
 */
package alvato

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.util.setTextOrHide
import app.ui.congestion.CongestionStatusesView
import app.ui.zenvator.DividerSkipDecoration
import com.galtatro.R
import alvato.CongestionListItem.Item
import alvato.CongestionListItem.ItemType
import alvato.CongestionListItem.Statuses

internal open class AlvatoAdapter(
    private val items: List<CongestionListItem>
    , private val listener: OnCongestionClickListener
) : RecyclerView.Adapter<AlvatoAdapter.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.viewType
    }

    /**
     * Only a view whose tag is an Item reacts; a null view or any other tag is ignored. The tag is
     * set on each bind, so a recycled row reports the item it was last bound to.
     */
    override fun onClick(view: View?) {
        (view?.tag as? Item)?.also { item ->
            listener.onCongestionClick(item.item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is StatusesViewHolder && item is Statuses -> {
                val view = holder.statusesView
                val statuses = item.statuses
                view.setStatuses(statuses)
            }
            holder is ItemViewHolder   && item is Item -> {
                with(holder) {
                    // onClick reads this tag back, so it must go on the same background view that
                    // carries the click listener.
                    background.tag = item
                    itemView.tag = position

                    val congestion = item.item
                    val context = itemView.context
                    image.setImageDrawable(congestion.getIcon(context))
                    title.text = congestion.title
                    subtitle.setTextOrHide(congestion.subtitle)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType always comes from getItemViewType, so a match exists; an unknown number would
        // make first throw NoSuchElementException.
        val type = ItemType.values().first { it.viewType == viewType }
        return when (type) {
            ItemType.STATUSES -> StatusesViewHolder(CongestionStatusesView(parent.context))
            ItemType.ITEM -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.alvato_item, parent, false)
                // Every row shares one listener, the adapter, and rows are told apart by their tag
                // rather than by a separate listener for each row.
                ItemViewHolder(itemView).apply { background.setOnClickListener(this@AlvatoAdapter) }
            }
        }
    }

    internal sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    internal class StatusesViewHolder(val statusesView: CongestionStatusesView) : ViewHolder(statusesView),
        DividerSkipDecoration.NoDividerMarker

    internal class ItemViewHolder(view: View) : ViewHolder(view) {

        val background = view.findViewById<View>(R.id.alvato_item_background)

        val image = view.findViewById<ImageView>(R.id.alvato_item_image)

        val title = view.findViewById<TextView>(R.id.alvato_item_title)

        val subtitle = view.findViewById<TextView>(R.id.alvato_item_subtitle)

    }

}
