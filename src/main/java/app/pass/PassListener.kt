/*
 * Declares the callbacks that pass list rows use to report taps on spots, actions, tickets and
 * image zoom.
 */
package app.pass

import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.Ticket

interface PassListener {
    fun onSpotClicked(spot: PassListItem.OpenSpot)
    fun onActionClicked(action: PassListItem.PrimaryAction)
    fun onTicketClicked(ticket: Ticket, pass: Pass)
    fun onImageZoomClicked(image: PassListItem.ViewImage)
}
