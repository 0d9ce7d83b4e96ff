/*
 * Base for ticket row views, declaring three bind variants as FrameLayout subclasses.
 * Implementations decide how each variant renders.
 */
package app.ticket.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.zenvator.model.Ticket

abstract class TicketItemBase(context: Context?, attrs: AttributeSet?, defStyle: Int) :
        FrameLayout(context, attrs, defStyle) {

    abstract fun bind(ticket: Ticket, accessory: TicketAccessory, detail: String?, listener: TicketClickListener?)
    abstract fun bindWithoutDetail(ticket: Ticket, accessory: TicketAccessory, detail: String?, listener: TicketClickListener?)
    /**
     * Unlike the other two variants, bindDisclosure takes no accessory or detail; implementations
     * supply those themselves.
     */
    abstract fun bindDisclosure(ticket: Ticket, listener: TicketClickListener?)
}
