/*
 * Turns a fixed list of GarviDorRow values into the rows of an order sheet. getItemViewType gives
 * each row kind a layout id, onCreateViewHolder uses that id both to inflate the binding and to
 * pick the holder, and onBindViewHolder casts the holder back by row kind, so these three must
 * stay in step. Colours and strings are read from the store's state once per holder, when it is
 * created. Only the header holder gets the listener, and its spot button's click goes through it.
 * ItemHolder is the only holder that doesn't carry DividerSkipDecoration.NoDividerMarker.
 */
package app.garvidor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.util.setTextOrHide
import app.context.util.store
import app.context.util.stringByName
import app.databinding.GarviDorHeaderBinding
import app.databinding.GarviDorItemBinding2
import app.databinding.GarviDorItemSectionBinding
import app.databinding.GarviDorSpaceBinding
import app.databinding.GarviDorTotalPriceBinding
import app.theme.loadImage
import app.ui.zenvator.DividerSkipDecoration
import app.util.formatPrice
import app.util.inflateBinding
import com.galtatro.R
import com.google.android.material.button.MaterialButton
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.GarviDorItem

/**
 * The rows of the merch order sheet (GarviDorSheet): the order's status, pickup date and number, its items and total.
 * The header's spot button opens the pickup spot through the listener.
 */
class GarviDorAdapter(
    private val rows: List<GarviDorRow>,
    private val listener: SpotDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = rows.size

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate it
     * directly. With no else branch, a new row kind has to be added here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is GarviDorRow.Header -> R.layout.merch_order_header
        is GarviDorRow.SeparatorRow -> R.layout.merch_order_item_section
        is GarviDorRow.ItemCell -> R.layout.merch_order_item_cell
        is GarviDorRow.TotalPrice -> R.layout.merch_order_total_price
        is GarviDorRow.FooterRow -> R.layout.merch_order_space
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A context with no store yields a null state, and every binding then gets null colours
        // and strings.
        val state = parent.context.store?.state
        // Only merch_order_space reaches the else branch, because getItemViewType returns no other
        // id; it becomes a SpaceHolder.
        return when (viewType) {
            // executePendingBindings applies the colours right away rather than on the next frame,
            // so a new row never shows up unstyled.
            R.layout.merch_order_header -> HeaderHolder(parent.inflateBinding<GarviDorHeaderBinding>(viewType)
                .also { it.setColors(state?.colors); it.executePendingBindings() }.root, listener)
            R.layout.merch_order_item_section -> SectionHolder(parent.inflateBinding<GarviDorItemSectionBinding>(viewType)
                .also { it.setColors(state?.colors); it.executePendingBindings() }.root)
            // The item and total rows also show text from the store, so they get its strings as
            // well as its colours.
            R.layout.merch_order_item_cell -> ItemHolder(parent.inflateBinding<GarviDorItemBinding2>(viewType)
                .also { it.setColors(state?.colors); it.setStrings(state?.strings); it.executePendingBindings() }.root)
            R.layout.merch_order_total_price -> TotalPriceHolder(parent.inflateBinding<GarviDorTotalPriceBinding>(viewType)
                .also { it.setColors(state?.colors); it.setStrings(state?.strings); it.executePendingBindings() }.root)
            else -> SpaceHolder(parent.inflateBinding<GarviDorSpaceBinding>(viewType)
                .also { it.setColors(state?.colors); it.executePendingBindings() }.root)
        }
    }

    /**
     * Each cast holds only because the holder was created from this same row's view type. A footer
     * has no data to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is GarviDorRow.Header -> (holder as HeaderHolder).bind(row.garviDor)
            is GarviDorRow.SeparatorRow -> (holder as SectionHolder).bind()
            is GarviDorRow.ItemCell -> (holder as ItemHolder).bind(row.garviDorItem)
            is GarviDorRow.TotalPrice -> (holder as TotalPriceHolder).bind(row.garviDor)
            is GarviDorRow.FooterRow -> Unit
        }
    }

    /**
     * The holder is itself the click listener for its spot button, so every header row shares one
     * listener instance.
     */
    class HeaderHolder(view: View, private val listener: SpotDetailListener) : RecyclerView.ViewHolder(view),
        DividerSkipDecoration.NoDividerMarker, View.OnClickListener {
        /**
         * The views are looked up once per holder and then reused on every bind.
         */
        private val status: TextView = view.findViewById(R.id.merch_order_header_status)
        private val statusMessage: TextView = view.findViewById(R.id.merch_order_header_status_message)
        private val pickupDate: TextView = view.findViewById(R.id.merch_order_header_pickup_date)
        private val pickupDateValue: TextView = view.findViewById(R.id.merch_order_header_pickup_date_value)
        private val refNumber: TextView = view.findViewById(R.id.merch_order_header_ref_number)
        private val refNumberValue: TextView = view.findViewById(R.id.merch_order_header_ref_number_value)
        private val image: ImageView = view.findViewById(R.id.merch_order_header_image)
        private val spotButton: MaterialButton = view.findViewById(R.id.merch_order_header_spot_button)

        /**
         * The labels are always set, while each value goes through setTextOrHide. For example, an
         * order with no pickup date still shows the pickup-date label, but its value and the spot
         * button are hidden.
         */
        fun bind(order: GarviDor) {
            val context = itemView.context
            status.setTextOrHide(order.status.getLocalizedName(context))
            statusMessage.setTextOrHide(order.title)
            pickupDate.text = context.stringByName("merch_order_pickup_date")
            pickupDateValue.setTextOrHide(order.pickupDate?.fullTitle)
            refNumber.text = context.stringByName("merch_order_reference_number")
            refNumberValue.setTextOrHide(order.referenceNumber)
            // The header image is the thumbnail of the order's first item; an order with no items
            // passes null to loadImage.
            image.loadImage(order.items.firstOrNull()?.orderable?.thumbnail)
            // the spot button shows only when the pickup date names a spot
            spotButton.setTextOrHide(order.pickupDate?.slot?.spotId?.let { context.stringByName("merch_order_pickup_spot") })
            // The listener is set on every bind, even when the button is hidden.
            spotButton.setOnClickListener(this)
        }

        /**
         * The click carries nothing about the order, so the listener has to know the spot on its
         * own.
         */
        override fun onClick(v: View?) = listener.openSpotDetail()
    }

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        /**
         * This relies on the section layout's first child being a TextView; any other first view
         * makes the cast throw.
         */
        fun bind() {
            ((itemView as ViewGroup).getChildAt(0) as TextView).text = itemView.context.stringByName("merch_order_title")
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.merch_order_item_cell_image)
        private val title: TextView = view.findViewById(R.id.merch_order_item_cell_title)
        private val subtitle: TextView = view.findViewById(R.id.merch_order_item_cell_subtitle)
        private val quantity: TextView = view.findViewById(R.id.merch_order_item_cell_quantity)
        private val price: TextView = view.findViewById(R.id.merch_order_item_cell_price)

        fun bind(item: GarviDorItem) {
            image.loadImage(item.orderable?.thumbnail)
            title.setTextOrHide(item.orderable?.title)
            subtitle.setTextOrHide(item.orderable?.subtitle)
            // The quantity is shown as a plain number, for example 2 shows as "2", while the price
            // goes through formatPrice.
            quantity.text = item.quantity.toString()
            price.text = formatPrice(item.price)
        }
    }

    class TotalPriceHolder(view: View) : RecyclerView.ViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        private val title: TextView = view.findViewById(R.id.merch_order_total_price_title)
        private val detail: TextView = view.findViewById(R.id.merch_order_total_price_detail)

        /**
         * The total comes from the order's own price and is not summed from the item rows.
         */
        fun bind(order: GarviDor) {
            title.text = itemView.context.stringByName("total")
            detail.text = formatPrice(order.price)
        }
    }

    /**
     * A space row has nothing to bind, which is why onBindViewHolder skips FooterRow.
     */
    class SpaceHolder(view: View) : RecyclerView.ViewHolder(view), DividerSkipDecoration.NoDividerMarker
}
