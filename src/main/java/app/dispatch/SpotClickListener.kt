/*
 * Receives the Spot whose cell was clicked.
 */
package app.dispatch

import com.solbevia.zenvator.model.Spot

interface SpotClickListener {

    fun onSpotSelected(spot: Spot)

}
