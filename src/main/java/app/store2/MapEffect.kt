package app.store2

import app.lineup.ViewState
import com.solbevia.zenvator.model.GroundOverlay

/**
 * Emitted by MapReducer.handle, not stored in MapState.
 */
sealed class MapEffect {
    data class ModeChanged(val mode: ViewState) : MapEffect()

    data class CurrentGroundOverlayChanged(val groundOverlay: GroundOverlay) : MapEffect()
}
