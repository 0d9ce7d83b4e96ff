/*
 * Row status for a detail row: SUCCESS marks registered entries, ALERT unregistered ones, and
 * NORMAL plain fields.
 */
package ticketdetail

enum class ItemType {
    NORMAL, SUCCESS, ALERT
}
