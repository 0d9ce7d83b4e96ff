/*
 * Chooses the trailing indicator on a ticket row: checked or unchecked checkmark, disclosure, or
 * none.
 */
package app.ticket.view

enum class TicketAccessory {
    CHECKED, UNCHECKED, DISCLOSURE, NONE
}
