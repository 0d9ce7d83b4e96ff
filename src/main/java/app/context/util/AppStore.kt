package app.context.util

import app.redux.Store
import app.store2.Action
import com.solbevia.zenvator.reducer.AppEvent
import app.store2.AppReducer
import com.solbevia.zenvator.reducer.AppState

/**
 * Binds the generic store to this app's action, state, event and reducer types.
 */
class AppStore(state: AppState, reducer: AppReducer) :
        Store<Action, AppState, AppEvent, AppReducer>(state, reducer)
