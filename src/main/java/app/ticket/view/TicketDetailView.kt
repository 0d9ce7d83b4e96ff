/*
 * A detailed ticket row whose views are lateinit fields. They must be assigned before any bind
 * call, because populate reads every one of them. All three bind variants go through populate and
 * differ only in the detail text they pass and whether the type container is visible. Clicks
 * return the ticket through the container's tag, and a protected constructor limits creation to
 * subclasses.
 */
package app.ticket.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.ViewVisibility
import app.analytics.setImage
import app.context.util.imageByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import com.solbevia.zenvator.model.Ticket

open class TicketDetailView : TicketItemBase, View.OnClickListener {

    lateinit var container: View
    lateinit var typeContainer: LinearLayout
    lateinit var typeTextView: TextView
    lateinit var categoryTextView: TextView
    lateinit var idLabelTextView: TextView
    lateinit var idValueTextView: TextView
    lateinit var iconImageView: ImageView
    lateinit var detailTextView: TextView
    lateinit var accessoryImageView: ImageView

    var listener: TicketClickListener? = null

    protected constructor() : super(null, null, 0)

    override fun bind(ticket: Ticket, accessory: TicketAccessory, detail: String?, listener: TicketClickListener?) {
        populate(ticket, accessory, detail, listener)
        // The type container is hidden for bind and bindDisclosure and shown only by
        // bindWithoutDetail.
        ViewVisibility.hide(typeContainer)
    }

    override fun bindDisclosure(ticket: Ticket, listener: TicketClickListener?) {
        populate(ticket, TicketAccessory.DISCLOSURE, null, listener)
        ViewVisibility.hide(typeContainer)
    }

    /**
     * The detail argument is discarded here, so the detail view receives null.
     */
    override fun bindWithoutDetail(ticket: Ticket, accessory: TicketAccessory, detail: String?, listener: TicketClickListener?) {
        populate(ticket, accessory, null, listener)
        ViewVisibility.show(typeContainer)
    }

    fun populate(ticket: Ticket, accessory: TicketAccessory, detail: String?, listener: TicketClickListener?) {

        // The listener is replaced on each populate, and the click handler is set again on every
        // call.
        this.listener = listener

        container.tag = ticket
        container.setOnClickListener(this)
        typeTextView.text = ticket.type.fullTitle
        categoryTextView.setTextOrHide(ticket.type.category?.title)
        // The id format is looked up by resource name. If that name is missing, the id text
        // becomes null.
        idValueTextView.text = context.stringByName("ticket_id_format")?.format(ticket.ticketId)
        // One of four avatar images, picked by ticket id
        iconImageView.setImage(context.imageByName("ticket_avatar_" + ticket.ticketId % 4))
        detailTextView.setTextOrHide(detail)

        // The CHECKED, UNCHECKED and DISCLOSURE cases each load a named image into the accessory
        // view, while NONE hides the view instead.
        when (accessory) {
            TicketAccessory.CHECKED -> accessoryImageView.setImage(context.imageByName("checkmark_checked"))
            TicketAccessory.UNCHECKED -> accessoryImageView.setImage(context.imageByName("checkmark_unchecked"))
            TicketAccessory.DISCLOSURE -> accessoryImageView.setImage(context.imageByName("disclosure_indicator"))
            TicketAccessory.NONE -> ViewVisibility.hide(accessoryImageView)
        }
    }

    /**
     * If the tag holds no Ticket, nothing happens. Otherwise the listener receives this view and
     * the ticket.
     */
    override fun onClick(view: View?) {
        val ticket = view?.tag as? Ticket ?: return
        listener?.onTicketClick(this, ticket)
    }

    companion object
}
