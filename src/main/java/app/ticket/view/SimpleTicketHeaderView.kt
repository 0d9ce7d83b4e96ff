/*
 * Inflates the simple ticket header layout, applies the app's colors through data binding, and
 * then caches three text views. A later bind(ticket) call fills those views with the ticket's full
 * type title, its category and an agency line.
 */
package app.ticket.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.context.util.getAppComponentHolder
import app.context.util.setTextOrHide
import app.databinding.FabTextBinding2
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket

class SimpleTicketHeaderView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyle: Int = 0
) : TicketHeaderBase(context, null, defStyle) {

    var typeTextView: TextView
    var categoryTextView: TextView
    var agencyTextView: TextView

    init {

        val binding = this.inflateBinding<FabTextBinding2>(R.layout.simple_ticket_header, true)

        // The colors come from the app component holder's state. If the holder or the state is
        // missing, the binding receives null colors. executePendingBindings applies them at once,
        // so styling is in place before the first bind.
        val store = context.getAppComponentHolder()?.state
        binding.colors = store?.colors
        binding.executePendingBindings()

        typeTextView = this.findViewById(R.id.simple_ticket_header_type)
        categoryTextView = this.findViewById(R.id.simple_ticket_header_category)
        agencyTextView = this.findViewById(R.id.simple_ticket_header_agency)
    }

    override fun bind(ticket: Ticket) {
        typeTextView.text = ticket.type.fullTitle
        // A type may have no category, so the possibly null title goes through setTextOrHide
        // rather than a plain text assignment.
        categoryTextView.setTextOrHide(ticket.type.category?.title)
        // The agency is inserted into the ticket_registration_from_agency string resource as its
        // format argument.
        agencyTextView.text = context.getString(R.string.ticket_registration_from_agency, ticket.agency)
    }
}
