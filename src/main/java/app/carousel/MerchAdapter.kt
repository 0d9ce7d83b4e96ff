/*
 * Feeds a vertical merch list with an optional first row and then one row per merch item. The
 * first row is a horizontal carousel of orders followed by banners; each later row shows one merch
 * item as a square tile with image, titles and tags. The hasOrders flag decides both the row count
 * and the view type, and the item binder subtracts the same one-row offset, so these three must
 * stay in step. Holders are created per type with store colors applied, and item taps reach the
 * MerchListener through the item holder, which reads the bound MerchItem from the row view's tag.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImage
import app.context.util.dpToPx
import app.context.util.screenWidthDp
import app.databinding.MerchesItemBinding2 as MerchesItemBinding
import app.databinding.RecyclerColorsBinding
import app.context.util.store
import app.ui.zenvator.GridPaddingDecoration
import com.galtatro.R
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.view.TagView
import kotlin.math.min

open class MerchAdapter(
    private val hasOrders: Boolean,
    private val orders: List<GarviDor>,
    private val banners: List<Banner>,
    private val items: List<MerchItem>,
    private val itemSize: Int,
    private val listener: MerchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Stable integer codes handed to RecyclerView as view types; fromCode maps them back.
     */
    enum class ViewType(val code: Int) {
        MERCH_ORDERS(0),
        ITEM(1);

        companion object {
            /**
             * Throws NoSuchElementException for a code with no matching entry, so only codes
             * produced by getItemViewType should reach it.
             */
            fun fromCode(code: Int): ViewType = values().first { e -> e.code == code }
        }
    }

    override fun getItemCount(): Int {
        // The orders carousel takes one extra row ahead of the items, e.g. 5 items with orders
        // gives 6 rows.
        return if (hasOrders) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasOrders) {
            // Only position 0 is the carousel, and only when orders exist; without orders,
            // position 0 is the first item.
            if (position == 0) {
                ViewType.MERCH_ORDERS.code
            } else {
                ViewType.ITEM.code
            }
        } else ViewType.ITEM.code
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MerchViewHolder).let {
            when (holder) {
                is MerchViewHolder.MerchOrdersHolder -> {
                    val context = holder.itemView.context
                    // Screen width less 16 dp on both sides plus 4 dp on each; a 360 dp screen
                    // gives 360 - 32 + 8 = 336, kept as is by the cap below, while a 480 dp screen
                    // gives 456 and is capped to 396.
                    val width = context.screenWidthDp() - 2 * 16F + 2 * 4F
                    val cardWidth = min(width, 396F)
                    holder.recyclerView.setHasFixedSize(true)
                    holder.recyclerView.layoutManager = holder.layoutManager
                    val carouselItems =
                        orders.map { CarouselItem.Order(it) }.toMutableList<CarouselItem>()
                    carouselItems.addAll(banners.map { banner -> CarouselItem.BannerItem(banner) })
                    // A fresh carousel adapter is built on each bind, with all orders placed
                    // before all banners.
                    holder.recyclerView.adapter =
                        MerchCarouselAdapter(carouselItems, holder.listener, cardWidth)
                }
                is MerchViewHolder.MerchItemHolder -> {
                    // Undo the carousel row's offset: with orders, position 3 reads items[2].
                    val actualPosition = if (hasOrders) position - 1 else position
                    val item = items[actualPosition]
                    val size = this.itemSize
                    val context = holder.itemView.context

                    // Bind makes the holder the click listener, replacing the adapter listener set
                    // at creation; the tag set next is what the holder's onClick reads.
                    holder.itemView.setOnClickListener(holder)
                    holder.itemView.tag = item
                    // Each tile is a square of itemSize pixels, a size computed by the owner from
                    // the grid width.
                    holder.container.layoutParams = LinearLayout.LayoutParams(size, size)
                    holder.image.setImage(item.thumbnail)
                    holder.title.text = item.primaryTitle
                    holder.subtitle.text = item.secondaryText
                    // Recycled holders still carry tag views from their previous item, so they are
                    // cleared before this item's are added.
                    holder.tags.removeAllViews()
                    // A null tags list leaves the tag row empty.
                    item.tags?.forEach { tag ->
                        val view = TagView(context)
                        val (backgroundColor, textColor) = tag.resolveColors(context)
                        view.bind(tag.name, backgroundColor, textColor)
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // 4 dp start, top and bottom margins separate the tags, truncated to whole
                        // pixels.
                        layoutParams.marginStart = context.dpToPx(4F).toInt()
                        layoutParams.topMargin = context.dpToPx(4F).toInt()
                        layoutParams.bottomMargin = context.dpToPx(4F).toInt()
                        view.layoutParams = layoutParams
                        holder.tags.addView(view)
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Acts only when the view's tag is an Int, using it as an index into items; a null view or
        // any other tag returns without notifying.
        val pos = when (val tag = view?.tag) {
            is Int -> tag
            else -> null
        } ?: return
        listener.onItemClick(items[pos])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val navigator = context.store
        // Both types inflate through data binding, set the store colors (null when there is no
        // store state), and flush bindings at once so colors are in place before the first bind.
        ViewType.fromCode(viewType).let { type ->
            return when (type) {
                ViewType.MERCH_ORDERS -> DataBindingUtil.inflate<RecyclerColorsBinding>(
                    LayoutInflater.from(context),
                    R.layout.merches_merch_orders,
                    parent,
                    false
                ).run {
                    setColors(navigator?.state?.colors)
                    executePendingBindings()
                    MerchViewHolder.MerchOrdersHolder(root, listener)
                }
                ViewType.ITEM -> DataBindingUtil.inflate<MerchesItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.merches_item,
                    parent,
                    false
                ).run {
                    setColors(navigator?.state?.colors)
                    executePendingBindings()
                    MerchViewHolder.MerchItemHolder(root, listener)
                }
            }.apply {
                // Every new row view gets the adapter as click listener; item rows have it
                // replaced during bind.
                itemView.setOnClickListener(this@MerchAdapter)
            }
        }
    }

    sealed class MerchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class MerchOrdersHolder(view: View, val listener: MerchListener) : MerchViewHolder(view) {
            /**
             * One horizontal layout manager per holder, reused across binds.
             */
            val layoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            val recyclerView: RecyclerView =
                view.findViewById(R.id.merches_merch_orders_recycler_view)

            /**
             * The spacing decoration is added once here rather than at bind time, so rebinding
             * does not stack padding.
             */
            init {
                val horizontalSpace = itemView.context.dpToPx(12F).toInt()
                recyclerView.addItemDecoration(
                    GridPaddingDecoration(
                        0,
                        horizontalSpace,
                        1
                    )
                )
            }
        }

        class MerchItemHolder(view: View, private val listener: MerchListener) :
            MerchViewHolder(view), View.OnClickListener {
            val container: View = view.findViewById(R.id.merches_item_container)
            val image: ImageView = view.findViewById(R.id.merches_item_image)
            val title: TextView = view.findViewById(R.id.merches_item_title)
            val subtitle: TextView = view.findViewById(R.id.merches_item_subtitle)
            val tags: LinearLayout = view.findViewById(R.id.merches_item_tags)

            /**
             * Reads the MerchItem placed in the tag during bind; a null view or any other tag is
             * ignored.
             */
            override fun onClick(view: View?) {
                val item = when (val tag = view?.tag) {
                    is MerchItem -> tag
                    else -> null
                } ?: return
                listener.onItemClick(item)
            }
        }
    }

}
