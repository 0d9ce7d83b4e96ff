/*
 * Turns map actions into a new MapState and reports them as MapEffects. reduce returns a copy with
 * a new mode or currentGroundOverlay, or the same state when nothing applies. handle emits one
 * effect per map action. Actions other than Action.Map pass through both methods unchanged.
 */
package app.store2

import app.lineup.MapState
import app.lineup.ViewState
import app.redux.Reducer

class MapReducer : Reducer<Action, MapState, MapEffect> {
    override fun reduce(action: Action, state: MapState): MapState {
        // Any action that is not Action.Map returns the given state instance as is.
        val mapAction = (action as? Action.Map)?.mapAction ?: return state
        return when(mapAction) {
            is MapAction.SelectSpot -> {
                // A spot without a groundOverlay keeps whatever overlay is current instead of
                // replacing it.
                val groundOverlay = mapAction.spot.groundOverlay ?: state.currentGroundOverlay
                // A shown category is kept: SelectedCategory(c) becomes
                // SelectedSpotAndCategory(spot, c). From any other mode the result is
                // Selected(spot), and any category is dropped.
                when(val mode = state.mode) {
                    is ViewState.SelectedCategory -> {
                        state.copy(
                            mode = ViewState.SelectedSpotAndCategory(
                                mapAction.spot,
                                mode.category
                            ),
                            currentGroundOverlay = groundOverlay
                        )
                    }
                    else -> {
                        state.copy(
                            mode = ViewState.Selected(
                                mapAction.spot
                            ),
                            currentGroundOverlay = groundOverlay
                        )
                    }
                }
            }
            is MapAction.SelectSpotCategory -> {
                val spots = state.spots.filter { s -> s.category == mapAction.category }
                // The number of spots in the category picks the mode: none leaves the state
                // unchanged, exactly one opens that spot directly as Selected, and two or more
                // show SelectedCategory with the overlay unchanged.
                when (spots.size) {
                    0 -> state
                    1 -> {
                        val spot = spots[0]
                        val groundOverlay = spot.groundOverlay ?: state.currentGroundOverlay
                        state.copy(
                            mode = ViewState.Selected(spot),
                            currentGroundOverlay = groundOverlay
                        )
                    }
                    else -> {
                        state.copy(
                            mode = ViewState.SelectedCategory(mapAction.category)
                        )
                    }
                }
            }
            is MapAction.ClearSpotAction -> {
                // Only a shown category is cleared to None; Selected and SelectedSpotAndCategory
                // are left as they are.
                when(state.mode) {
                    is ViewState.SelectedCategory -> {
                        state.copy(
                            mode = ViewState.None
                        )
                    }
                    else -> state
                }
            }
            is MapAction.BackAction -> {
                // Back steps out one level: SelectedSpotAndCategory(s, c) goes to
                // SelectedCategory(c) and Selected goes to None, while Back from SelectedCategory
                // or None changes nothing.
                val mode = state.mode
                when(mode) {
                    is ViewState.Selected -> {
                        state.copy(
                            mode = ViewState.None
                        )
                    }
                    is ViewState.SelectedSpotAndCategory -> {
                        state.copy(
                            mode = ViewState.SelectedCategory(mode.category)
                        )
                    }
                    else -> state
                }
            }
            is MapAction.SelectGroundOverlay -> {
                // Only the overlay changes; the mode and any selection stay.
                state.copy(
                    currentGroundOverlay = mapAction.groundOverlay
                )
            }
            is MapAction.SelectSpotMarker -> {
                // Same transitions as SelectSpot, including the overlay fallback.
                val groundOverlay = mapAction.spot.groundOverlay ?: state.currentGroundOverlay
                when(val mode = state.mode) {
                    is ViewState.SelectedCategory -> {
                        state.copy(
                            mode = ViewState.SelectedSpotAndCategory(
                                mapAction.spot,
                                mode.category
                            ),
                            currentGroundOverlay = groundOverlay
                        )
                    }
                    else -> {
                        state.copy(
                            mode = ViewState.Selected(
                                mapAction.spot
                            ),
                            currentGroundOverlay = groundOverlay
                        )
                    }
                }
            }
        }
    }

    override fun handle(
        action: Action,
        getState: () -> MapState,
        dispatch: (Action) -> Unit,
        emit: (MapEffect) -> Unit
    ) {
        // ModeChanged carries the mode read from getState when handle runs, not one derived from
        // the action, and it is emitted even when reduce left the mode unchanged, such as for a
        // category with no spots.
        val oldState = getState()
        when(val mapAction = (action as? Action.Map)?.mapAction) {
            is MapAction.SelectSpot,
            is MapAction.SelectSpotCategory,
            is MapAction.ClearSpotAction,
            is MapAction.BackAction,
            is MapAction.SelectSpotMarker -> {
                emit(MapEffect.ModeChanged(oldState.mode))
            }
            is MapAction.SelectGroundOverlay -> {
                emit(MapEffect.CurrentGroundOverlayChanged(mapAction.groundOverlay))
            }
            // Reached for every action that is not Action.Map, and emits nothing.
            null -> Unit
        }
    }
}
