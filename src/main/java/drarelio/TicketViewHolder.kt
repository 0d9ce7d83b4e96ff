/*
 * Holds the views of each ticket list row kind built by the adapter. The header holder keeps its
 * description and section title views plus the HtmlTextHost the adapter uses to set the
 * description. The footer and cell holders implement click interfaces and pass help, send and
 * ticket clicks to the DrareLioListener they are given. The cell holder creates its ticket view in
 * code and places it in a container from the layout.
 */
package drarelio

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ticket.view.SimpleTicketView
import app.ticket.view.TicketClickListener
import app.ticket.view.TicketItemBase
import app.ui.zenvator.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket

internal sealed class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(val view: View, val simpleHtmlable: HtmlTextHost) : TicketViewHolder(view) {
        val descriptionText: TextView = view.findViewById(R.id.ticket_registration_header_description)
        val sectionTitle: TextView = view.findViewById(R.id.ticket_registration_header_section_title)
    }

    /**
     * Registered by the adapter on both buttons; clicks are routed by view id, and any other id is
     * ignored.
     */
    class FooterViewHolder(val rootView: View, val listener: DrareLioListener) : TicketViewHolder(rootView), View.OnClickListener {
        val helpButton: MaterialButton = rootView.findViewById(R.id.ticket_registration_ticket_footer_help_button)
        val sendButton: MaterialButton = rootView.findViewById(R.id.ticket_registration_ticket_footer_send_button)

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.ticket_registration_ticket_footer_help_button -> listener.onHelpClicked()

                R.id.ticket_registration_ticket_footer_send_button -> listener.onSendClicked()
            }
        }
    }

    class CellViewHolder(view: View, val listener: DrareLioListener) : TicketViewHolder(view), TicketClickListener {
        val cellView: TicketItemBase

        /**
         * The ticket view is created and added once per holder, so recycled holders reuse it; it
         * fills the width and wraps its height.
         */
        init {
            val container: FrameLayout = view.findViewById(R.id.ticket_registration_tickets_cell_container)
            cellView = SimpleTicketView(view.context)
            cellView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(cellView)
        }

        /**
         * Only the ticket is forwarded; the clicked view is not used.
         */
        override fun onTicketClick(view: TicketItemBase, ticket: Ticket) {
            listener.onTicketSelected(ticket)
        }
    }

}
