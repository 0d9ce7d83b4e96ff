/*
 * Applies like and unlike actions by flagging matching timetable items as selected or unselected.
 * In handle, it then emits one LikedChanged effect for each index where the liked id is found.
 */
package app.store2

import app.redux.Reducer
import kotlin.collections.listOf as toSingletonList
import app.lineup.Timetable

class LikeMiddleware: Reducer<Action, Timetable, LikeEffect> {

    override fun reduce(action: Action, state: Timetable): Timetable {

        if (action is Action.LikeAction) {
            // setItemsSelected changes the given Timetable in place, so the same instance is
            // returned below.
            state.setItemsSelected(action.id, true)
        } else if (action is Action.UnlikeAction) {
            state.setItemsSelected(action.id, false)
        } else {
            // Any other action returns a fresh Timetable built only from the current dates, never
            // the same instance.
            return Timetable(state.dates)
        }
        return state
    }

    override fun handle(
        action: Action,
        getState: () -> Timetable,
        dispatch: (Action) -> Unit,
        emit: ((LikeEffect) -> Unit)
    ) {
        if (action is Action.LikeAction) {
            // The single id is wrapped in a one-element list, and both like and unlike emit the
            // same effect type.
            getState().findIndices(toSingletonList(action.id)).forEach {
                emit(LikeEffect.LikedChanged(it))
            }
        } else if (action is Action.UnlikeAction) {
            getState().findIndices(toSingletonList(action.id)).forEach {
                emit(LikeEffect.LikedChanged(it))
            }
        }
    }

}
