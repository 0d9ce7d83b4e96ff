/*
 * Holds what the map screen shows: the selection mode, the active ground overlay and map, and
 * lists of spots, categories, overlays and areas. Only currentLocation can be reassigned, and
 * copies share the same list instances.
 */
package app.lineup

import com.solbevia.zenvator.model.Area
import com.solbevia.zenvator.model.GroundOverlay
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.Map
import com.solbevia.zenvator.model.Spot
import com.solbevia.zenvator.model.SpotCategory

data class MapState(
    var currentLocation: Location?,
    val mode: ViewState,
    val currentGroundOverlay: GroundOverlay?,
    val map: Map?,
    val spots: ArrayList<Spot>,
    val categories: ArrayList<SpotCategory>,
    val groundOverlays: ArrayList<GroundOverlay>,
    val areas: ArrayList<Area>
) {
    companion object
}
