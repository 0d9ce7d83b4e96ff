/*
 * Shows a list of MyPageItem entries as RecyclerView rows, one layout per item kind. RecyclerView
 * asks getItemViewType for each position, which maps the item's class to a ViewType code.
 * onCreateViewHolder turns that code back into a ViewType, inflates the matching data-binding
 * layout, themes it once from the store state, and wraps the root view in a MyPageViewHolder
 * subclass. onBindViewHolder then picks a branch by holder type and fills views from the item,
 * with the holder itself set as the click listener. The items list and both listeners are fixed at
 * construction and shared by every row.
 */
package app.mypage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ViewVisibility
import app.context.util.setTextOrHide
import app.databinding.ActionButtonBinding
import app.databinding.ActionButtonBinding2
import app.databinding.ColorsFrameBinding
import app.databinding.MyPageDateBinding
import app.databinding.PartyButtonsBaseBinding
import app.databinding.PartyDetailItemBinding
import app.databinding.TicketReservationOrdersItemBinding as ReservationOrderItemBinding
import app.databinding.ThemedBinding2
import app.context.util.store
import app.store2.AppState
import app.ui.zenvator.HtmlTextHost
import com.galtatro.R

/**
 * Every holder except the divider's receives clickListener; only the description holder also
 * receives actionListener.
 */
open class MyPageAdapter(private val items: List<MyPageItem>,
                    private val actionListener: HtmlTextHost,
                    private val clickListener: MyPageListener
) : RecyclerView.Adapter<MyPageViewHolder>() {

    /**
     * Each code is the int that getItemViewType returns and onCreateViewHolder receives, so codes
     * must stay unique. PartyItem and ReservationOrdersItem share DATE.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        DESCRIPTION(1),
        TICKET(2),
        DATE(3),
        PARTY_TICKET(4),
        PARTY_EDIT(5),
        RESERVATION_ORDER(6),
        DIVIDER(7),
        ;

        companion object {

            /**
             * This Int overload works alongside the enum's String valueOf. Because first throws
             * NoSuchElementException on no match, an unmapped code such as 8 crashes view
             * creation.
             */
            fun valueOf(code: Int): ViewType =
                    values().first { it.code == code }
        }
    }

    /**
     * An empty list yields 0 rows, so no holders are created or bound.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): MyPageViewHolder {
        // If the context yields no store, state is null and every binding below receives null
        // colors and strings.
        val store = parent.context.store
        val state = store?.state
        // viewType only comes from getItemViewType, so it is one of the eight codes and the when
        // covers every enum entry.
        return when (ViewType.valueOf(viewType)) {
            ViewType.HEADER -> {
                val binding: ActionButtonBinding2 =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.my_page_header,
                                parent,
                                false)
                // Header and description layouts receive both colors and strings; all other
                // layouts receive only colors.
                binding.colors = state?.colors
                binding.strings = state?.strings
                // executePendingBindings applies the theme now instead of on the next frame.
                // Because theming happens only at creation, a recycled holder keeps the colors
                // from when it was made.
                binding.executePendingBindings()
                MyPageViewHolder.HeaderViewHolder(binding.root, clickListener)
            }
            ViewType.DESCRIPTION -> {
                val binding: ActionButtonBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.my_page_description,
                                parent,
                                false)
                binding.colors = state?.colors
                binding.strings = state?.strings
                binding.executePendingBindings()
                // This is the only holder given actionListener in addition to clickListener.
                MyPageViewHolder.DescriptionViewHolder(
                        binding.root, clickListener, actionListener)
            }
            ViewType.TICKET -> {
                val binding: ColorsFrameBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.my_page_ticket,
                                parent,
                                false)
                binding.colors = state?.colors
                binding.executePendingBindings()
                MyPageViewHolder.TicketViewHolder(binding.root, clickListener)
            }
            ViewType.DATE -> {
                val binding: MyPageDateBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.my_page_date,
                                parent,
                                false)
                binding.colors = state?.colors
                binding.executePendingBindings()
                // One DATE holder type serves both PartyItem and ReservationOrdersItem rows, so
                // its bind branch handles both.
                MyPageViewHolder.DateViewHolder(binding.root, clickListener)
            }
            ViewType.PARTY_TICKET -> {
                val binding: PartyDetailItemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.party_detail_item,
                                parent,
                                false)
                binding.colors = state?.colors
                binding.executePendingBindings()
                MyPageViewHolder.PartyDetailViewHolder(binding.root, clickListener)
            }
            ViewType.PARTY_EDIT -> {
                val binding: PartyButtonsBaseBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.party_detail_footer,
                                parent,
                                false)
                binding.colors = state?.colors
                binding.executePendingBindings()
                // The party_detail_footer layout backs PARTY_EDIT rows and is bound only for
                // PartyEditItem.
                MyPageViewHolder.FooterViewHolder(binding.root, clickListener)
            }
            ViewType.RESERVATION_ORDER -> {
                val binding: ReservationOrderItemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.ticket_reservation_orders_item,
                                parent,
                                false)
                binding.colors = state?.colors
                binding.executePendingBindings()
                MyPageViewHolder.ReservationOrderViewHolder(binding.root, clickListener)
            }
            ViewType.DIVIDER -> {
                val binding: ThemedBinding2 =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.my_page_divider,
                                parent,
                                false)
                binding.colors = state?.colors
                binding.executePendingBindings()
                // Divider rows take no listener, and their bind branch does nothing.
                MyPageViewHolder.EmptyViewHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: MyPageViewHolder, position: Int) {
        val item = items[position]
        // The outer when picks a branch by holder and the inner when checks the item. If they
        // don't match, the else branch leaves the row showing whatever a previous bind set.
        when (holder) {
            is MyPageViewHolder.DateViewHolder -> {
                when (item) {
                    is MyPageItem.PartyItem -> {
                        holder.title.text = item.party.name
                        // The item goes in the tag so that the holder, as click listener, can read
                        // it from the clicked view. The title and tag are rewritten on every bind
                        // because holders are reused.
                        holder.background.tag = item
                        holder.background.setOnClickListener(holder)
                    }
                    is MyPageItem.ReservationOrdersItem -> {
                        holder.title.text = item.festivalDate.fullTitle
                        holder.background.tag = item
                        holder.background.setOnClickListener(holder)
                    }
                    else -> Unit
                }
            }
            is MyPageViewHolder.FooterViewHolder -> {
                when (item) {
                    is MyPageItem.PartyEditItem -> {
                        // Both buttons carry the same partyDetail as tag, so the holder must tell
                        // them apart by the clicked view.
                        holder.addButton.tag = item.partyDetail
                        holder.addButton.setOnClickListener(holder)
                        holder.leaveButton.tag = item.partyDetail
                        holder.leaveButton.setOnClickListener(holder)
                        // Both outcomes are set explicitly because a recycled footer may still
                        // have the button hidden from a party that could not invite.
                        if (!item.partyDetail.canInvite) {
                            ViewVisibility.hide(holder.addButton)
                        } else {
                            ViewVisibility.show(holder.addButton)
                        }
                        // Same reasoning as above: canLeave false hides the leave button, and true
                        // shows it again after reuse.
                        if (!item.partyDetail.canLeave) {
                            ViewVisibility.hide(holder.leaveButton)
                        } else {
                            ViewVisibility.show(holder.leaveButton)
                        }
                    }
                    else -> Unit
                }
            }
            is MyPageViewHolder.DescriptionViewHolder -> {
                when (item) {
                    is MyPageItem.DescriptionItem -> {
                        // The content HTML is rendered into holder.content through the holder's
                        // simpleHtmlable.
                        holder.simpleHtmlable.setHtmlText(holder.content, item.content)
                        setTextOrHide(holder.actionButton, item.actionButtonTitle)
                        // The listener is attached even when the button ends up hidden; a hidden
                        // button simply receives no clicks.
                        holder.actionButton.setOnClickListener(holder)
                        holder.actionButton.tag = item
                        // A null or empty title hides the button, while any other title shows it.
                        // This final visibility call overrides whatever setTextOrHide chose just
                        // above.
                        if (item.actionButtonTitle.isNullOrEmpty()) {
                            ViewVisibility.hide(holder.actionButton)
                        } else {
                            ViewVisibility.show(holder.actionButton)
                        }
                    }
                    else -> Unit
                }
            }
            is MyPageViewHolder.HeaderViewHolder -> {
                when (item) {
                    is MyPageItem.HeaderItem -> {
                        // The header sets no visibility explicitly, so the title and button rely
                        // on setTextOrHide alone.
                        setTextOrHide(holder.title, item.title)
                        setTextOrHide(holder.actionButton, item.actionButtonTitle)
                        holder.actionButton.setOnClickListener(holder)
                        holder.actionButton.tag = item
                    }
                    else -> Unit
                }
            }
            is MyPageViewHolder.PartyDetailViewHolder -> {
                when (item) {
                    is MyPageItem.PartyTicketItem -> {
                        // Party ticket rows show only the ticket type title. The icon, detail and
                        // indicator are hidden on every bind, whatever a previous use showed.
                        setTextOrHide(holder.title, item.ticket.type.title)
                        ViewVisibility.hide(holder.icon)
                        ViewVisibility.hide(holder.detail)
                        ViewVisibility.hide(holder.indicator)
                    }
                    else -> Unit
                }
            }
            is MyPageViewHolder.ReservationOrderViewHolder -> {
                when (item) {
                    is MyPageItem.ReservationOrderItem -> {
                        val order = item.order
                        // orderable may be null, so a null title is passed straight to
                        // setTextOrHide.
                        setTextOrHide(holder.title, order.orderable?.title)
                        // The status label and its color both come from the row's context, so they
                        // follow that context's resources.
                        setTextOrHide(holder.detail,
                                order.status.toLocalizedString(holder.itemView.context))
                        holder.detail.setTextColor(
                                order.status.resolveColor(holder.itemView.context))
                    }
                    else -> Unit
                }
            }
            is MyPageViewHolder.TicketViewHolder -> {
                when (item) {
                    is MyPageItem.TicketItem -> {
                        // The ticket view binds itself and takes the holder as its disclosure
                        // callback.
                        holder.ticketView.bindDisclosure(item.ticket, holder)
                    }
                    else -> Unit
                }
            }
            is MyPageViewHolder.EmptyViewHolder -> {
                // nop
            }
        }
    }

    /**
     * Because this when is an expression with no else branch, it must be exhaustive. Adding a
     * MyPageItem subtype therefore needs a branch here, plus a layout and bind path above.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is MyPageItem.HeaderItem -> ViewType.HEADER.code
            is MyPageItem.DescriptionItem -> ViewType.DESCRIPTION.code
            is MyPageItem.TicketItem -> ViewType.TICKET.code
            is MyPageItem.PartyTicketItem -> ViewType.PARTY_TICKET.code
            is MyPageItem.PartyEditItem -> ViewType.PARTY_EDIT.code
            is MyPageItem.PartyItem -> ViewType.DATE.code
            is MyPageItem.ReservationOrdersItem -> ViewType.DATE.code
            is MyPageItem.ReservationOrderItem -> ViewType.RESERVATION_ORDER.code
            is MyPageItem.SpacerItem -> {
                // SpacerItem maps to code 7, which onCreateViewHolder inflates as the divider
                // layout.
                ViewType.DIVIDER.code
            }
        }
    }
}
