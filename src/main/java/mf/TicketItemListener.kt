/*
 * Callback through which a list row reports its chosen TransferMethod.
 */
package mf

import com.solbevia.zenvator.ticket_transfer.TransferMethod

interface TicketItemListener {
  fun onItemSelected(method: TransferMethod)
}
