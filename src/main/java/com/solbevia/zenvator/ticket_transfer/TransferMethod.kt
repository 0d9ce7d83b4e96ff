/*
 * The ways a ticket can be transferred: LINE, EMAIL or SMS.
 */
package com.solbevia.zenvator.ticket_transfer

enum class TransferMethod {
  LINE,
  EMAIL,
  SMS
}
