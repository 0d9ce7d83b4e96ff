/*
 * Renders a party's detail screen as a RecyclerView list of description header, section titles,
 * tappable rows, ticket rows and a footer with two buttons. getItemViewType turns each
 * PartyDetailItem subtype into a ViewType code. onCreateViewHolder turns that code back into a
 * ViewType and builds a holder, themed from the app component's state. onBindViewHolder then fills
 * the holder from the item at the same position. Row, ticket and footer holders receive the
 * PartyDetailListener and handle their own clicks, while the header holder receives the
 * HtmlTextHost.
 */
package com.solbevia.zenvator.party

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import app.context.util.dpToPx
import app.context.util.getAppComponentHolder
import app.context.util.color
import app.context.util.colorByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.PartyButtonsBaseBinding
import app.databinding.PartyDetailItemBinding
import app.databinding.SingleTextBinding3
import app.databinding.TextColorsBinding
import app.party.view.PartyDetailItem
import app.party.view.PartyDetailListener
import app.party.view.PartyDetailViewHolder
import app.ticket.view.SimpleTicketView
import app.ui.zenvator.HtmlTextHost
import app.analytics.hide
import app.analytics.show
import com.galtatro.R

class PartyDetailAdapter(val items: List<PartyDetailItem>,
                         val itemListener: PartyDetailListener,
                         val textHelper: HtmlTextHost
) : RecyclerView.Adapter<PartyDetailViewHolder>() {

    /**
     * Codes travel from getItemViewType to onCreateViewHolder, which picks the first entry with a
     * matching code, so each code must stay unique.
     */
    enum class ViewType(val viewType: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        TICKET(3),
        FOOTER(4);

        companion object
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when has no else branch, so a new PartyDetailItem subtype fails to compile until it gets
     * a code here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PartyDetailItem.DescriptionHeader -> ViewType.HEADER.viewType
            is PartyDetailItem.SectionHeader -> ViewType.SECTION_HEADER.viewType
            is PartyDetailItem.Item -> ViewType.ITEM.viewType
            is PartyDetailItem.Ticket -> ViewType.TICKET.viewType
            is PartyDetailItem.Footer -> ViewType.FOOTER.viewType
        }
    }

    /**
     * Each branch checks the holder type and then the item type; if they ever disagree the holder
     * is left unbound and keeps whatever a recycled view showed before.
     */
    override fun onBindViewHolder(holder: PartyDetailViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is PartyDetailViewHolder.DescriptionHeaderHolder -> {
                // The header text comes from a string resource looked up by name, not from the
                // item, so every DescriptionHeader shows the same text.
                if (item is PartyDetailItem.DescriptionHeader) {
                    holder.htmlable.setHtmlText(
                        holder.descriptionView,
                        holder.itemView.context.stringByName("party_detail_description")
                    )
                }
            }
            is PartyDetailViewHolder.SectionHeaderHolder -> {
                if (item is PartyDetailItem.SectionHeader) {
                    holder.titleView.text = item.title
                }
            }
            is PartyDetailViewHolder.ItemHolder -> {
                if (item is PartyDetailItem.Item) {
                    // The holder is its own click listener; the tag is reset to item.key on every
                    // bind so a recycled row never carries a previous row's key.
                    holder.rowView.setOnClickListener(holder)
                    holder.rowView.tag = item.key
                    holder.titleView.setTextOrHide(item.title)
                    holder.detailView.setTextOrHide(item.detail)
                    // The color is applied even when setTextOrHide hid the detail, so it is
                    // already correct if a later bind shows text.
                    holder.detailView.setTextColor(item.detailColor)

                    // Both visibility states are set explicitly because a recycled holder keeps
                    // the icon and accessory state of the row it last showed.
                    if (item.showIcon) {
                        holder.iconView.show()
                    } else {
                        holder.iconView.hide()
                    }

                    if (item.showAccessory) {
                        holder.accessoryView.show()
                    } else {
                        holder.accessoryView.hide()
                    }
                }
            }
            is PartyDetailViewHolder.TicketHolder -> {
                if (item is PartyDetailItem.Ticket) {
                    // The holder is passed along with the ticket, so taps on the disclosure go
                    // through the holder rather than the adapter.
                    holder.ticketView.bindDisclosure(item.ticket, holder)
                }
            }
            is PartyDetailViewHolder.FooterHolder -> {
                if (item is PartyDetailItem.Footer) {
                    // Listeners are attached even to a button that is about to be hidden; only the
                    // showPrimary and showSecondary flags decide what the user can tap.
                    holder.primaryButton.setOnClickListener(holder)

                    if (item.showPrimary) {
                        holder.primaryButton.show()
                    } else {
                        holder.primaryButton.hide()
                    }

                    holder.secondaryButton.setOnClickListener(holder)

                    if (item.showSecondary) {
                        holder.secondaryButton.show()
                    } else {
                        holder.secondaryButton.hide()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyDetailViewHolder {
        val context = parent.context
        val component = context.getAppComponentHolder()
        // first throws NoSuchElementException for an unknown code; RecyclerView only passes codes
        // that getItemViewType returned, so every code here comes from the ViewType table.
        return ViewType.values().first { it.viewType == viewType }.run {
            when (this) {
                ViewType.HEADER -> {
                    // With no component holder, colors is bound as null; executePendingBindings
                    // applies the binding at once so the view is themed before its first bind.
                    val binding = parent.inflateBinding<TextColorsBinding>(R.layout.party_detail_header).apply {
                        colors = component?.state?.colors
                        executePendingBindings()
                    }
                    PartyDetailViewHolder.DescriptionHeaderHolder(binding.root, textHelper)
                }
                ViewType.SECTION_HEADER -> {
                    val binding = parent.inflateBinding<SingleTextBinding3>(R.layout.party_detail_section_header).apply {
                        colors = component?.state?.colors
                        executePendingBindings()
                    }
                    PartyDetailViewHolder.SectionHeaderHolder(binding.root)
                }
                ViewType.ITEM -> {
                    val binding = parent.inflateBinding<PartyDetailItemBinding>(R.layout.party_detail_item).apply {
                        colors = component?.state?.colors
                        executePendingBindings()
                    }
                    PartyDetailViewHolder.ItemHolder(binding.root, itemListener)
                }
                ViewType.TICKET -> {
                    // Ticket rows are built in code rather than inflated: full width, 64dp tall,
                    // with no data binding.
                    val ticketView = SimpleTicketView(parent.context)
                    val height = context.dpToPx(64f).toInt()
                    ticketView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    // A color named in the app's theme wins; when colorByName returns null the
                    // compiled resource with the same name is used.
                    ticketView.setBackgroundColor(context.colorByName("secondaryGroupedBackground") ?: context.color(R.color.secondaryGroupedBackground))
                    PartyDetailViewHolder.TicketHolder(ticketView, itemListener)
                }
                ViewType.FOOTER -> {
                    val binding = parent.inflateBinding<PartyButtonsBaseBinding>(R.layout.party_detail_footer).apply {
                        colors = component?.state?.colors
                        // The footer is the only view type here that also binds localized strings,
                        // for its button labels.
                        localizableStrings = component?.state?.strings
                        executePendingBindings()
                    }
                    PartyDetailViewHolder.FooterHolder(binding.root, itemListener)
                }
            }
        }
    }
}
