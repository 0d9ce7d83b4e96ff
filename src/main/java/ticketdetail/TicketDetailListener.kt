/*
 * Row and button click callbacks, called by view holders and implemented by TicketDetailFragment.
 */
package ticketdetail

interface TicketDetailListener {
    fun onReservationOrdersItemClick(item: DetailListItem.ReservationOrdersItem)
    fun onTransferClick()
    fun onRegistrationClick()
    fun onPartyItemClick(item: DetailListItem.PartyItem)
}
