/*
 * Holders for the three picker row types. The cell holder is a TicketClickListener and forwards a
 * tapped ticket to onTicketToggled; the footer holder is the button's click listener, attached by
 * the adapter only when the footer is enabled, and forwards to onFooterClicked. Header and footer
 * also implement DividerSkipDecoration.NoDividerMarker.
 */
package pelvitec

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ticket.view.TicketClickListener
import app.ticket.view.TicketItemBase
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket

sealed class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class HeaderViewHolder(
        view: View,
        val simpleHtmlable: HtmlTextHost
    ) : PickerViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        /**
         * The header holder keeps the HtmlTextHost so the adapter can render the description as
         * HTML into this view.
         */
        val descriptionView: TextView = view.findViewById(R.id.ticket_picker_header_description)
    }

    class CellViewHolder(
        val cellView: TicketItemBase,
        val listener: PelviTecListener
    ) : PickerViewHolder(cellView), TicketClickListener {
        override fun onTicketClick(view: TicketItemBase, ticket: Ticket) {
            listener.onTicketToggled(ticket)
        }
    }

    class FooterViewHolder(
        view: View,
        val listener: PelviTecListener
    ) : PickerViewHolder(view), View.OnClickListener, DividerSkipDecoration.NoDividerMarker {
        val button: MaterialButton = view.findViewById(R.id.ticket_picker_footer_button)

        override fun onClick(view: View?) {
            listener.onFooterClicked()
        }
    }
}
