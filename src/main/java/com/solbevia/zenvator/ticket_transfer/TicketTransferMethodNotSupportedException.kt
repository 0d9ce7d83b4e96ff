package com.solbevia.zenvator.ticket_transfer

/**
 * Thrown by the transfer sheet when no installed app can take the transfer by the method picked
 * (no mail or SMS app).
 */
class TicketTransferMethodNotSupportedException : Exception()
