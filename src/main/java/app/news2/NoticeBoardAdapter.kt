/*
 * Renders a fixed list of notice-board rows in a RecyclerView, with four row kinds: section
 * headers, news HTML, notices and congestion status. Each row's ItemType value is its view type,
 * which onCreateViewHolder maps back to a layout and onBindViewHolder matches against the holder
 * subclass. Bound items are stored in view tags so the shared onClick handler can recover them,
 * and only congestion rows are forwarded to the select listener. Colors and strings come from the
 * app store's state when the context has one.
 */
package app.news2

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.ViewVisibility
import app.context.util.drawableByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.context.util.store
import app.databinding.BaseNoticeBoardBinding
import app.databinding.CongestionBindingBase
import app.databinding.LinearLabelsBinding
import app.databinding.TextColorBinding2
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import com.galtatro.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The adapter is its own click listener, so one instance serves every clickable row.
 */
class NoticeBoardAdapter(
    private val items: List<ListItem>,
    private val textFormatter: HtmlTextLoader,
    private val clickListener: CongestionSelectListener,
    private val linkCallback: LinkClickMovementMethod.OnLinkClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the item's ItemType value, which onCreateViewHolder decodes, so the two
     * must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only returns subclasses of the sealed
        // ViewHolder.
        val vh = holder as ViewHolder
        val itemView = vh.itemView
        val context = itemView.context
        val item = items[position]
        // Each branch safe-casts the item. If the item at a position doesn't match its holder's
        // kind, the holder is left as it was.
        when (vh) {
            is ViewHolder.SectionHeaderViewHolder -> {
                (item as? ListItem.SectionHeader)?.let { vh.title.text = it.title }
            }
            is ViewHolder.NewsViewHolder -> {
                (item as? ListItem.NewsItem)?.let {
                    vh.itemView.tag = it
                    // Null content sets null text, which the TextView shows as empty; otherwise
                    // the loader converts the HTML to spanned text.
                    vh.content.text = it.news.content?.let { content -> textFormatter.toSpanned(content) }
                    // A movement method is needed for link spans to receive taps, and this one
                    // reports them to linkCallback.
                    vh.content.movementMethod = LinkClickMovementMethod(linkCallback)
                }
            }
            is ViewHolder.NoticeViewHolder -> {
                (item as? ListItem.NoticeItem)?.let {
                    // The tag lets onClick read the item, but onClick only acts on congestion
                    // items, so notice taps do nothing there.
                    vh.background.tag = it
                    vh.title.setTextOrHide(it.item.title)
                    vh.subtitle.setTextOrHide(it.item.subtitle)
                    vh.message.setTextOrHide(it.item.message)
                }
            }
            is ViewHolder.CongestionViewHolder -> {
                (item as? ListItem.CongestionItem)?.let { c ->
                    vh.background.tag = c
                    val congestion = c.item
                    vh.title.text = congestion.title
                    vh.subtitle.setTextOrHide(congestion.subtitle)

                    vh.message.setTextOrHide(congestion.status.getLabel(context))
                    vh.message.setTextColor(congestion.status.getColor(context))
                    // The drawable is looked up by a name built from the status name, so a status
                    // named OPEN asks for congestion_open.
                    vh.image.setImageDrawable(
                        context.drawableByName("congestion_${congestion.status.name.lowercase()}"))

                    vh.lag.setTextOrHide(congestion.getLagText(context))

                    // This is set only when updatedAt is present and the congestion_updated_at
                    // string is found; otherwise it stays null.
                    var timeText: String? = null
                    congestion.updatedAt?.let {
                        // Uses a 24-hour clock in an English locale, so 9:05 PM renders as 21:05
                        // before it is put into the format string.
                        val time = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(it)
                        timeText = context.stringByName("congestion_updated_at")?.let { it1 ->
                            String.format(it1, time)
                        }
                    }
                    vh.updatedAt.setTextOrHide(timeText)

                    // The indicator appears only for rows with a non-empty url.
                    if (congestion.url.isNullOrEmpty()) {
                        ViewVisibility.hide(vh.indicator)
                    } else {
                        ViewVisibility.show(vh.indicator)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Views without a tag are ignored.
        val item = v?.tag ?: return
        if (item is ListItem.CongestionItem) {
            clickListener.onCongestionSelected(item.item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The store may be absent, so colors and strings can be null when passed to the bindings.
        val store = parent.context.store
        val appState = store?.state
        val colors = appState?.colors
        val strings = appState?.strings

        // first throws NoSuchElementException if no ItemType has this value, so view types must
        // come from getItemViewType.
        return when (ListItem.ItemType.values().first { it.value == viewType }) {
            ListItem.ItemType.SECTION_HEADER -> {
                val binding = DataBindingUtil.inflate<BaseNoticeBoardBinding>(
                    LayoutInflater.from(context), R.layout.notice_board_section_header, parent, false)
                binding.setColors(colors)
                binding.setStrings(strings)
                // Applies the color and string bindings now, before the holder is returned.
                binding.executePendingBindings()
                ViewHolder.SectionHeaderViewHolder(binding.root)
            }
            ListItem.ItemType.NEWS -> {
                val binding = DataBindingUtil.inflate<TextColorBinding2>(
                    LayoutInflater.from(context), R.layout.notice_board_news, parent, false)
                binding.setColors(colors)
                binding.executePendingBindings()
                ViewHolder.NewsViewHolder(binding.root)
            }
            ListItem.ItemType.NOTICE -> {
                val binding = DataBindingUtil.inflate<LinearLabelsBinding>(
                    LayoutInflater.from(context), R.layout.notice_board_notice_item, parent, false)
                binding.setColors(colors)
                binding.executePendingBindings()
                val holder = ViewHolder.NoticeViewHolder(binding.root)
                // Clicks go to the background view, whose tag onBindViewHolder sets to the item.
                holder.background.setOnClickListener(this)
                holder
            }
            ListItem.ItemType.CONGESTION -> {
                val binding = DataBindingUtil.inflate<CongestionBindingBase>(
                    LayoutInflater.from(context), R.layout.notice_board_congestion, parent, false)
                binding.setColors(colors)
                binding.executePendingBindings()
                val holder = ViewHolder.CongestionViewHolder(binding.root)
                holder.background.setOnClickListener(this)
                holder
            }
        }
    }

    /**
     * The hierarchy is private and sealed, so the when in onBindViewHolder covers every holder
     * kind. Views are looked up once, when each holder is created.
     */
    private sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Header and news holders implement DividerSkipDecoration.NoDividerMarker; notice and
         * congestion holders do not.
         */
        class SectionHeaderViewHolder(view: View) : ViewHolder(view), DividerSkipDecoration.NoDividerMarker {
            val title: TextView = itemView.findViewById(R.id.notice_board_section_header_title)
        }
        class NewsViewHolder(view: View) : ViewHolder(view), DividerSkipDecoration.NoDividerMarker {
            val content: TextView = itemView.findViewById(R.id.notice_board_news_content)
        }
        class NoticeViewHolder(view: View) : ViewHolder(view) {
            val background: View = itemView.findViewById(R.id.notice_board_notice_item_bg)
            val title: TextView = itemView.findViewById(R.id.notice_board_notice_item_title)
            val subtitle: TextView = itemView.findViewById(R.id.notice_board_notice_item_subtitle)
            val message: TextView = itemView.findViewById(R.id.notice_board_notice_item_message)
        }
        /**
         * The background is the click target, and the indicator's visibility follows the item's
         * url.
         */
        class CongestionViewHolder(view: View) : ViewHolder(view) {
            val background: View = itemView.findViewById(R.id.notice_board_congestion_bg)
            val title: TextView = itemView.findViewById(R.id.notice_board_congestion_title)
            val subtitle: TextView = itemView.findViewById(R.id.notice_board_congestion_subtitle)
            val message: TextView = itemView.findViewById(R.id.notice_board_congestion_message)
            val image: ImageView = itemView.findViewById(R.id.notice_board_congestion_image)
            val lag: TextView = itemView.findViewById(R.id.notice_board_congestion_lag)
            val updatedAt: TextView = itemView.findViewById(R.id.notice_board_congestion_updated_at)
            val indicator: ImageView = itemView.findViewById(R.id.notice_board_congestion_indicator)
        }
    }
}
