/*
 * Binds the generic redux Store to the app's Action, AppState, ViewEvent and AppReducer types.
 */
package app.context.util

import app.redux.Store
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppReducer
import app.store2.AppState

class AppStore(state: AppState, reducer: AppReducer) :
        Store<Action, AppState, AppEvent, AppReducer>(state, reducer)
