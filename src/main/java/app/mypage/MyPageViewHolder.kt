/*
 * View holders for each row kind of the my-page list, sealed so that a when over them can cover
 * every kind. Each holder looks up its child views once, at construction, and passes taps on to a
 * shared MyPageListener. Most click handlers read the row's data from the clicked view's tag
 * rather than from a field. The binding code must therefore store the matching item on the tag and
 * register the holder as the view's click listener, or a tap does nothing. A tag of any other type
 * is ignored without error.
 */
package app.mypage

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lineup.PartyDetail
import app.ticket.view.SimpleTicketView
import app.ticket.view.TicketClickListener
import app.ticket.view.TicketItemBase
import app.ui.zenvator.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket

sealed class MyPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Has no child views and no click handling; it only fills a row.
     */
    class EmptyViewHolder(view: View) : MyPageViewHolder(view)

    class HeaderViewHolder(view: View, val listener: MyPageListener) :
        MyPageViewHolder(view), View.OnClickListener {
        val title: TextView = view.findViewById(R.id.my_page_header_title)
        val actionButton: MaterialButton =
            view.findViewById(R.id.my_page_header_action_button)

        /**
         * Only a HeaderItem tag triggers the callback, passing on its section; a null tag or a tag
         * of another type does nothing.
         */
        override fun onClick(view: View?) {
            val item = view?.tag
            when (item) {
                is MyPageItem.HeaderItem -> {
                    listener.onHeaderActionClick(item.section)
                }
            }
        }
    }

    class DateViewHolder(view: View, val listener: MyPageListener) :
        MyPageViewHolder(view), View.OnClickListener {
        val background: View = view.findViewById(R.id.my_page_date_background)
        val title: TextView = view.findViewById(R.id.my_page_date_title)

        /**
         * One row layout serves two item kinds, so the tag picks the callback: a PartyItem opens
         * the party detail, and a ReservationOrdersItem reports its ticket and festival date.
         */
        override fun onClick(view: View?) {
            val item = view?.tag

            if (item is MyPageItem.PartyItem) {
                listener.onPartyDetailClick(item.ticket, item.party)
            }

            if (item is MyPageItem.ReservationOrdersItem) {
                listener.onTicketDateClick(item.ticket, item.festivalDate)
            }
        }
    }

    class TicketViewHolder(view: View, val listener: MyPageListener) :
        MyPageViewHolder(view),
        TicketClickListener {
        /**
         * Builds a SimpleTicketView in code, sized to fill the container, and adds it to the
         * container before storing it, so the ticket view exists as soon as the holder does.
         */
        val ticketView: TicketItemBase = run {
            val container: FrameLayout = view.findViewById(R.id.my_page_ticket_container)
            SimpleTicketView(view.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                container.addView(this)
            }
        }

        /**
         * Passes a ticket-view tap on to the page listener, without saying which ticket view
         * raised it.
         */
        override fun onTicketClick(item: TicketItemBase, ticket: Ticket) {
            listener.onTicketClick(ticket)
        }
    }

    class PartyDetailViewHolder(view: View, val listener: MyPageListener) :
        MyPageViewHolder(view), View.OnClickListener {
        val background: View = view.findViewById(R.id.party_detail_item_background)
        val title: TextView = view.findViewById(R.id.party_detail_item_title)
        val icon: ImageView = view.findViewById(R.id.party_detail_item_icon)
        val detail: TextView = view.findViewById(R.id.party_detail_item_detail)
        val indicator: ImageView = view.findViewById(R.id.party_detail_item_indicator)

        /**
         * Expects the Ticket itself on the tag; any other tag turns the tap into a no-op.
         */
        override fun onClick(view: View?) {
            val ticket = view?.tag as? Ticket ?: return
            listener.onTicketClick(ticket)
        }
    }

    class FooterViewHolder(view: View, val listener: MyPageListener) :
        MyPageViewHolder(view), View.OnClickListener {
        val addButton: MaterialButton = view.findViewById(R.id.party_detail_footer_add_button)
        val leaveButton: MaterialButton = view.findViewById(R.id.party_detail_footer_leave_button)

        /**
         * Both buttons carry the same PartyDetail tag, so the view ID decides between join and
         * leave. A tap without a PartyDetail tag, or from any other view, does nothing.
         */
        override fun onClick(view: View?) {
            val party = view?.tag as? PartyDetail ?: return
            when (view?.id) {
                R.id.party_detail_footer_add_button -> listener.onJoinParty(party)
                R.id.party_detail_footer_leave_button -> listener.onLeaveParty(party)
            }
        }
    }

    class DescriptionViewHolder(
        view: View, val listener: MyPageListener,
        val simpleHtmlable: HtmlTextHost
    ) : MyPageViewHolder(view), View.OnClickListener {
        val content: TextView = view.findViewById(R.id.my_page_description_content)
        val actionButton: MaterialButton =
            view.findViewById(R.id.my_page_description_action_button)

        /**
         * Works like the header: a DescriptionItem tag reports its section, and any other tag is
         * ignored.
         */
        override fun onClick(view: View?) {
            val item = view?.tag
            when (item) {
                is MyPageItem.DescriptionItem -> {
                    listener.onDescriptionActionClick(item.section)
                }
            }
        }
    }

    /**
     * Only exposes its title and detail views; it sets up no click handling of its own.
     */
    class ReservationOrderViewHolder(
        val view: View,
        val listener: MyPageListener
    ) : MyPageViewHolder(view) {
        val title: TextView = view.findViewById(R.id.ticket_reservation_orders_item_title)
        val detail: TextView = view.findViewById(R.id.ticket_reservation_orders_item_detail)
    }
}
