/*
 * List row models: one link row, or an item per TransferMethod.
 */
package mf

import com.solbevia.zenvator.ticket_transfer.TransferMethod

sealed class TicketTransferItem {

  object LinkItem : TicketTransferItem()

  data class Item(val method: TransferMethod) : TicketTransferItem()
}
