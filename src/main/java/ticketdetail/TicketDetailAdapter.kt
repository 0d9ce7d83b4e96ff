/*
 * Renders a ticket detail screen from a list of DetailListItem values of several kinds.
 * getItemViewType maps each item kind to a ViewType number, and onCreateViewHolder turns that
 * number back into a ViewType to create the matching view holder. onBindViewHolder dispatches on
 * the holder class and fills views only when the item has the subtype that holder expects. Colors
 * come from the store state when a holder is created. The date and action holders get the
 * TicketDetailListener, and the footer holder gets the HtmlTextHost.
 */
package ticketdetail

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import app.util.inflateBinding
import app.databinding.TicketDetailActionBinding as TicketDetailActionButtonsBinding
import app.databinding.TicketDetailDateBinding as TicketDetailDateItemBinding
import app.databinding.SectionHeaderBinding as TicketDetailFooterBinding
import app.databinding.TicketDetailItemBinding
import app.databinding.ColorSectionBinding as TicketDetailSectionHeaderBinding
import app.analytics.hide
import app.analytics.show
import app.context.util.getAppComponentHolder as getStore
import app.ticket.view.SimpleTicketHeaderView
import app.ui.zenvator.HtmlTextHost
import app.context.util.colorByName
import app.context.util.stringByName
import app.context.util.setTextOrHide

open class TicketDetailAdapter(
    val items: List<DetailListItem>,
    val listener: HtmlTextHost,
    val clickListener: TicketDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Colors are read once for each created holder and are null when the store or its state is
        // absent.
        val store = parent.context.getStore()
        val colors = store?.state?.colors
        // Numbers always come from getItemViewType, so each one maps back to an entry, and this
        // exhaustive when needs no else branch.
        return when (ViewType.fromViewType(viewType)) {
            ViewType.HEADER -> {
                // The header is built in code rather than inflated, spanning the full width with
                // wrap-content height.
                val view = SimpleTicketHeaderView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The background is only set when the named color exists.
                    parent.context.colorByName("groupedBackground")?.also(this::setBackgroundColor)
                }
                // The header view is held by a SpacerViewHolder, and onBindViewHolder binds the
                // ticket under that holder class.
                DetailViewHolder.SpacerViewHolder(view)
            }
            ViewType.SECTION_HEADER -> {
                val binding =
                    parent.inflateBinding<TicketDetailSectionHeaderBinding>(R.layout.ticket_detail_section_header)
                binding.colors = colors
                binding.executePendingBindings()
                DetailViewHolder.SectionHeaderViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding = parent.inflateBinding<TicketDetailItemBinding>(R.layout.ticket_detail_item)
                binding.colors = colors
                binding.executePendingBindings()
                DetailViewHolder.ItemViewHolder(binding.root)
            }
            ViewType.DATE_ITEM -> {
                val binding = parent.inflateBinding<TicketDetailDateItemBinding>(R.layout.ticket_detail_date_item)
                binding.colors = colors
                binding.executePendingBindings()
                // This holder and the action buttons holder receive the click listener; the other
                // holders do not.
                DetailViewHolder.DateItemViewHolder(binding.root, clickListener)
            }
            ViewType.FOOTER -> {
                val binding = parent.inflateBinding<TicketDetailFooterBinding>(R.layout.ticket_detail_footer)
                binding.colors = colors
                binding.executePendingBindings()
                // The footer gets the HtmlTextHost, which later renders its alert and description
                // text.
                DetailViewHolder.FooterViewHolder(binding.root, listener)
            }
            ViewType.ACTION_BUTTONS -> {
                val binding = parent.inflateBinding<TicketDetailActionButtonsBinding>(
                    R.layout.ticket_detail_action_buttons
                )
                binding.colors = colors
                binding.executePendingBindings()
                DetailViewHolder.ActionButtonsViewHolder(binding.root, clickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created above is a DetailViewHolder subtype, and the cast fails for any
        // other holder.
        holder as DetailViewHolder
        val item = items[position]
        when {
            holder is DetailViewHolder.SpacerViewHolder -> {
                // An item of an unexpected subtype leaves the holder showing whatever it was bound
                // to before.
                if (item is DetailListItem.HeaderItem) {
                    holder.binding.bind(item.ticket)
                }
            }
            holder is DetailViewHolder.ItemViewHolder -> {
                if (item is DetailListItem.DetailItem) {
                    holder.titleView.setTextOrHide(item.title)
                    holder.detailView.setTextOrHide(item.detail)
                    holder.detailView.setTextIsSelectable(item.selectable)
                    // Example: an ALERT item gets colorAlert text and a visible icon; if the named
                    // color is missing, the text becomes transparent.
                    holder.detailView.setTextColor(
                        when (item.type) {
                            ItemType.NORMAL -> holder.view.context.colorByName("textColorTertiary")
                            ItemType.SUCCESS -> holder.view.context.colorByName("colorSuccess")
                            ItemType.ALERT -> holder.view.context.colorByName("colorAlert")
                        }
                            ?: Color.TRANSPARENT
                    )
                    // Both branches are needed because holders are recycled, and an icon shown for
                    // an alert row would otherwise stay on a normal row.
                    if (item.type != ItemType.ALERT) {
                        holder.iconView.hide()
                    } else {
                        holder.iconView.show()
                    }
                }
            }
            holder is DetailViewHolder.SectionHeaderViewHolder -> {
                if (item is DetailListItem.SectionHeaderItem) {
                    holder.titleView.setTextOrHide(item.title)
                }
            }
            holder is DetailViewHolder.DateItemViewHolder -> {
                // The bound item is stored as the background tag, with the holder as its click
                // listener; both are reset on each bind, so recycled rows carry their current
                // item.
                holder.background.tag = item
                holder.background.setOnClickListener(holder)
                // Party rows show the party name, and reservation rows show the festival date's
                // full title; any other item leaves the title as it was.
                when (item) {
                    is DetailListItem.PartyItem -> {
                        holder.titleView.setTextOrHide(item.party.name)
                    }
                    is DetailListItem.ReservationOrdersItem -> {
                        holder.titleView.setTextOrHide(item.festivalDate.fullTitle)
                    }
                    else -> {
                    }
                }
            }
            holder is DetailViewHolder.FooterViewHolder -> {
                if (item is DetailListItem.FooterItem) {
                    // The alert uses the item's message, while the description always comes from a
                    // named string resource.
                    holder.htmlHandler.setHtmlText(holder.alertView, item.alertMessage)
                    holder.htmlHandler.setHtmlText(
                        holder.descriptionView,
                        holder.view.context.stringByName("ticket_detail_ticket_description")
                    )
                }
            }
            holder is DetailViewHolder.ActionButtonsViewHolder -> {
                if (item is DetailListItem.ActionButtonsItem) {
                    // Each button is explicitly shown or hidden because recycled holders keep
                    // their earlier visibility.
                    if (item.canRegistration) {
                        holder.registrationButton.show()
                    } else {
                        holder.registrationButton.hide()
                    }
                    if (item.canTransfer) {
                        holder.transferButton.show()
                    } else {
                        holder.transferButton.hide()
                    }
                    // Both buttons share the holder as their listener, so the holder must tell
                    // them apart by the clicked view.
                    holder.transferButton.setOnClickListener(holder)
                    holder.registrationButton.setOnClickListener(holder)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it names every DetailListItem subtype; party and
        // reservation items share DATE_ITEM.
        return when (val item = items[position]) {
            is DetailListItem.HeaderItem -> ViewType.HEADER
            is DetailListItem.SectionHeaderItem -> ViewType.SECTION_HEADER
            is DetailListItem.DetailItem -> ViewType.ITEM
            is DetailListItem.PartyItem, is DetailListItem.ReservationOrdersItem -> ViewType.DATE_ITEM
            is DetailListItem.FooterItem -> ViewType.FOOTER
            is DetailListItem.ActionButtonsItem -> ViewType.ACTION_BUTTONS
        }.viewType
    }

    /**
     * The numbers must stay unique, because fromViewType returns the first entry that matches.
     */
    enum class ViewType(val viewType: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        DATE_ITEM(3),
        FOOTER(4),
        ACTION_BUTTONS(5);

        companion object {
            /**
             * An unknown number makes first throw NoSuchElementException.
             */
            fun fromViewType(viewType: Int): ViewType = values().first { it.viewType == viewType }
        }
    }
}
