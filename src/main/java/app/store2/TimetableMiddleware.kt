/*
 * Reacts to like, unlike and lineup-search actions on lineup state. handle turns them into side
 * effects, and reduce flips the matching date's selected flag.
 */
package app.store2

import app.lineup.AppState as LineupState
import app.redux.Reducer as Middleware

class TimetableMiddleware : Middleware<Action, LineupState, SideEffect> {
    override fun handle(
        action: Action,
        getState: () -> LineupState,
        dispatch: (Action) -> Unit,
        emit: (SideEffect) -> Unit
    ) {
        when (action) {
            is Action.LikeAction -> {
                val state = getState()
                // Like and unlike emit the same LikedChanged event, which carries no liked flag.
                // One event is emitted per index path matching the id, and none if nothing
                // matches.
                state.indexesForDateId(action.id).forEach { indexPath ->
                    val item = state.getItem(indexPath)
                    // indexPath.item picks the entry inside that item's timetableItems list, so it
                    // must be a valid index into that list.
                    val timetableItem = item.timetableItems[indexPath.item].timetableItem
                    emit(SideEffect.LikedChanged(item, timetableItem))
                }
            }
            is Action.UnlikeAction -> {
                val state = getState()
                state.indexesForDateId(action.id).forEach { indexPath ->
                    val item = state.getItem(indexPath)
                    val timetableItem = item.timetableItems[indexPath.item].timetableItem
                    emit(SideEffect.LikedChanged(item, timetableItem))
                }
            }
            is Action.SearchLineupAction -> {
                emit(SideEffect.SearchedLineup(action.query))
            }
            else -> {}
        }
    }

    /**
     * Mutates the given state through setDateSelected and returns that same instance, not a copy.
     * Actions other than like and unlike return it unchanged.
     */
    override fun reduce(action: Action, state: LineupState): LineupState {
        when (action) {
            is Action.LikeAction -> {
                state.setDateSelected(action.id, true)
            }
            is Action.UnlikeAction -> {
                state.setDateSelected(action.id, false)
            }
            else -> {}
        }
        return state
    }
}
