/*
 * Lists the map actions that MapReducer handles: objects carry no data, while the data classes
 * carry the spot, category or ground overlay the action applies to.
 */
package app.store2

import com.solbevia.zenvator.model.GroundOverlay
import com.solbevia.zenvator.model.Spot
import com.solbevia.zenvator.model.SpotCategory

sealed class MapAction {
    data class SelectSpot(val spot: Spot) : MapAction()
    data class SelectSpotCategory(val category: SpotCategory) : MapAction()
    object ClearSpotAction : MapAction()
    object BackAction : MapAction()
    data class SelectGroundOverlay(val groundOverlay: GroundOverlay) : MapAction()
    data class SelectSpotMarker(val spot: Spot) : MapAction()
}
