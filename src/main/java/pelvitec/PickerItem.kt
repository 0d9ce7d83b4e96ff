/*
 * Row models: header text, a ticket with its selected flag, or the footer button title and enabled
 * state.
 */
package pelvitec

import com.solbevia.zenvator.model.Ticket

sealed class PickerItem {
    data class Header(val description: String) : PickerItem()
    data class Cell(val ticket: Ticket, val selected: Boolean) : PickerItem()
    data class Footer(val buttonTitle: String, val isEnabled: Boolean) : PickerItem()
}
