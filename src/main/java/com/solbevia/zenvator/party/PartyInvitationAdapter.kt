/*
 * Renders the invitation screen as a RecyclerView list of an intro header, section titles, one row
 * per InvitationMethod, and ticket rows. The round trip matches the detail adapter:
 * getItemViewType maps each PartyInvitationItem subtype to a ViewType code, and onCreateViewHolder
 * maps the code back and builds a themed holder. onBindViewHolder fills the holder only when the
 * item type matches. Header and section rows reuse the party detail layouts. Invitation rows take
 * their title, detail and icon from resources named after the lowercased method name. The
 * PartyListener goes to the invitation and ticket holders, and the HtmlTextHost goes to the header
 * holder.
 */
package com.solbevia.zenvator.party

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import app.context.util.dpToPx
import app.context.util.getAppComponentHolder
import app.context.util.color
import app.context.util.colorByName
import app.context.util.drawableByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.IconTextBinding
import app.databinding.SingleTextBinding3
import app.databinding.TextColorsBinding
import app.party.view.PartyInvitationItem
import app.party.view.PartyListener
import app.party.view.PartyViewHolder
import app.ticket.view.SimpleTicketView
import app.ui.zenvator.HtmlTextHost
import com.galtatro.R
import java.util.Locale

class PartyInvitationAdapter(val items: List<PartyInvitationItem>,
                             val itemListener: PartyListener,
                             val textHelper: HtmlTextHost
) : RecyclerView.Adapter<PartyViewHolder>() {

    /**
     * There are four codes and no footer; onCreateViewHolder picks the first entry with a matching
     * code, so codes must stay unique.
     */
    enum class ViewType(val viewType: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        TICKET_ITEM(3);

        companion object
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when has no else branch, so a new PartyInvitationItem subtype does not compile until it
     * is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PartyInvitationItem.Intro -> ViewType.HEADER.viewType
            is PartyInvitationItem.SectionHeader -> ViewType.SECTION_HEADER.viewType
            is PartyInvitationItem.Item -> ViewType.ITEM.viewType
            is PartyInvitationItem.TicketItem -> ViewType.TICKET_ITEM.viewType
        }
    }

    override fun onBindViewHolder(holder: PartyViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is PartyViewHolder.DescriptionHeaderViewHolder -> {
                // The intro text is a fixed resource looked up by name; nothing on the Intro item
                // is read.
                if (item is PartyInvitationItem.Intro) {
                    holder.htmlable.setHtmlText(
                        holder.descriptionView,
                        holder.itemView.context.stringByName("party_invitation_description")
                    )
                }
            }
            is PartyViewHolder.SectionHeaderViewHolder -> {
                if (item is PartyInvitationItem.SectionHeader) {
                    holder.titleView.text = item.title
                }
            }
            is PartyViewHolder.InvitationViewHolder -> {
                if (item is PartyInvitationItem.Item) {
                    holder.backgroundView.setOnClickListener(holder)
                    // The tag is the InvitationMethod itself, rebound each time so a recycled row
                    // reports the method it now shows.
                    holder.backgroundView.tag = item.method
                    // Method EMAIL gives keys "party_invitation_method_email",
                    // "party_invitation_method_email_detail" and drawable "email". Locale.ROOT
                    // keeps this stable, because under a Turkish locale LINE would lowercase to
                    // "lıne" with a dotless i and miss its resources.
                    holder.titleView.setTextOrHide(holder.itemView.context.stringByName("party_invitation_method_${item.method.name.lowercase(Locale.ROOT)}"))
                    holder.detailView.setTextOrHide(holder.itemView.context.stringByName("party_invitation_method_${item.method.name.lowercase(Locale.ROOT)}_detail"))
                    // The icon name is the bare lowercased method name, so each InvitationMethod
                    // needs a drawable with exactly that name.
                    holder.iconView.setImageDrawable(holder.itemView.context.drawableByName(item.method.name.lowercase(Locale.ROOT)))
                }
            }
            is PartyViewHolder.TicketViewHolder -> {
                if (item is PartyInvitationItem.TicketItem) {
                    // As in the detail adapter, the holder receives the ticket's disclosure
                    // callbacks.
                    holder.ticketView.bindDisclosure(item.ticket, holder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyViewHolder {
        val context = parent.context
        val component = context.getAppComponentHolder()

        // Unknown codes make first throw; only codes produced by getItemViewType reach this point.
        return ViewType.values().first { it.viewType == viewType }.run {
            when (this) {
                ViewType.HEADER -> {
                    val binding = parent.inflateBinding<TextColorsBinding>(R.layout.party_detail_header).apply {
                        colors = component?.state?.colors
                        executePendingBindings()
                    }
                    PartyViewHolder.DescriptionHeaderViewHolder(binding.root, textHelper)
                }
                ViewType.SECTION_HEADER -> {
                    val binding = parent.inflateBinding<SingleTextBinding3>(R.layout.party_detail_section_header).apply {
                        colors = component?.state?.colors
                        executePendingBindings()
                    }
                    PartyViewHolder.SectionHeaderViewHolder(binding.root)
                }
                ViewType.ITEM -> {
                    // The invitation row is the only type here that binds strings as well as
                    // colors; a missing component leaves both null.
                    val binding = parent.inflateBinding<IconTextBinding>(R.layout.party_invitation_item).apply {
                        colors = component?.state?.colors
                        strings = component?.state?.strings
                        executePendingBindings()
                    }
                    PartyViewHolder.InvitationViewHolder(binding.root, itemListener)
                }
                ViewType.TICKET_ITEM -> {
                    // The ticket row is 64dp tall and full width, and its background uses the
                    // themed color with the compiled resource as fallback.
                    val ticketView = SimpleTicketView(context)
                    val height = context.dpToPx(64f).toInt()
                    ticketView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    ticketView.setBackgroundColor(context.colorByName("secondaryGroupedBackground") ?: context.color(R.color.secondaryGroupedBackground))
                    PartyViewHolder.TicketViewHolder(ticketView, itemListener)
                }
            }
        }
    }
}
