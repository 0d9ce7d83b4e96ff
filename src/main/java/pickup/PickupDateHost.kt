/*
 * Receives chosen dates and answers selection state for the pickup dialog.
 */
package pickup

import com.solbevia.zenvator.model.PickupDate

interface PickupDateHost {
    fun isDateSelected(pickupDate: PickupDate): Boolean
    fun onDateChosen(pickupDateDialog: PickupDateDialog, pickupDate: PickupDate)
}
