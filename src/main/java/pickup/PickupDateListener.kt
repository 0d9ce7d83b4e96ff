/*
 * Callbacks a PickupDateAdapter uses for taps and selected-state checks.
 */
package pickup

import com.solbevia.zenvator.model.PickupDate

interface PickupDateListener {
    fun onDateClicked(pickupDate: PickupDate)
    fun isDateSelected(pickupDate: PickupDate): Boolean
}
