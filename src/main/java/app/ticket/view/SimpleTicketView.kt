/*
 * Shows a ticket as a compact list row. init inflates the layout, binds colors and strings, caches
 * the views and registers this view as the container's click listener. bind stores the ticket in
 * the container's tag and keeps the listener. onClick reads the tag back and forwards the ticket
 * to that listener. The accessory and detail arguments are accepted but never used, so every bind
 * variant draws the same row.
 */
package app.ticket.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.context.util.getAppComponentHolder
import app.context.util.setTextOrHide
import app.databinding.SimpleTicketBinding
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.Colors
import com.solbevia.zenvator.model.LocalizableStrings
import com.solbevia.zenvator.model.Ticket

class SimpleTicketView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0
) : TicketItemBase(context, null, defStyle), View.OnClickListener {

    var container: View
    var typeTextView: TextView
    var categoryTextView: TextView
    var agencyTextView: TextView
    var nameTextView: TextView

    /**
     * This is replaced on every bind. While it is null, clicks are ignored.
     */
    var listener: TicketClickListener? = null

    init {

        val binding = this.inflateBinding<SimpleTicketBinding>(R.layout.simple_ticket, true)
        // Colors and strings are looked up separately from the holder's state, and either may be
        // null.
        val colors: Colors? = context.getAppComponentHolder()?.state?.colors
        binding.colors = colors
        val strings: LocalizableStrings? = context.getAppComponentHolder()?.state?.strings
        binding.strings = strings
        binding.executePendingBindings()

        container = this.findViewById(R.id.simple_ticket_container)
        typeTextView = this.findViewById(R.id.simple_ticket_type)
        categoryTextView = this.findViewById(R.id.simple_ticket_category)
        agencyTextView = this.findViewById(R.id.simple_ticket_agency)
        nameTextView = this.findViewById(R.id.simple_ticket_name)

        // The listener is registered once here rather than in bind, so rebinding a reused row does
        // not need to register it again.
        container.setOnClickListener(this)
    }

    override fun bind(ticket: Ticket, accessory: TicketAccessory, detail: String?, listener: TicketClickListener?) {

        // The tag carries the ticket so that onClick can recover which ticket the row currently
        // shows, even after the row is rebound.
        container.tag = ticket
        // This row uses the short type title, while both headers and TicketDetailView use
        // fullTitle.
        typeTextView.text = ticket.type.title
        categoryTextView.setTextOrHide(ticket.type.category?.title)
        agencyTextView.text = context.getString(R.string.ticket_registration_from_agency, ticket.agency)
        nameTextView.text = ticket.name

        this.listener = listener
    }

    /**
     * Both this method and bindWithoutDetail delegate to bind, which ignores the accessory and
     * detail, so all three variants render identically.
     */
    override fun bindDisclosure(ticket: Ticket, listener: TicketClickListener?) {
        bind(ticket, TicketAccessory.DISCLOSURE, null, listener)
    }

    override fun bindWithoutDetail(ticket: Ticket, accessory: TicketAccessory, detail: String?, listener: TicketClickListener?) {
        bind(ticket, accessory, null, listener)
    }

    override fun onClick(view: View?) {
        // onClick returns without notifying anyone when the tag is not a Ticket, for example
        // before the first bind.
        val ticket = view?.tag as? Ticket ?: return
        listener?.onTicketClick(this, ticket)
    }
}
