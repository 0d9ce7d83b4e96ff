/*
 * Callbacks from the ticket list for help, ticket selection and sending.
 */
package drarelio

import com.solbevia.zenvator.model.Ticket

internal interface DrareLioListener {
    fun onHelpClicked()

    fun onTicketSelected(ticket: Ticket)

    fun onSendClicked()
}
