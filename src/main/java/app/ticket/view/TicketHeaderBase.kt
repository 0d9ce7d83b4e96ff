/*
 * Base for ticket header views: a FrameLayout whose implementations fill themselves from a single
 * ticket through bind.
 */
package app.ticket.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.zenvator.model.Ticket

abstract class TicketHeaderBase(context: Context?, attrs: AttributeSet?, defStyle: Int) :
        FrameLayout(context, attrs, defStyle) {

    abstract fun bind(ticket: Ticket)
}
