package app.sideeffects

import com.solbevia.zenvator.model.TimetableItem
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.SideEffect as LineupChange
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.store2.Action
import app.store2.TimetableSyncCallback
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.MyTimetablesAttributes
import com.solbevia.zenvator.api.Nothing
import java.util.Timer
import app.logging.Logger
import app.rx.applySchedulers

object AppEventHandler {

    fun handleEvent(event: AppEvent, state: AppState) {
       if (event is AppEvent.Back) {
            AppEffects.retryIfWaiting()
        } else if (event is AppEvent.Lineup) {
            if (event.lineup is LineupChange.LikedChanged) {
                // Cancel and drop any pending timer so repeated likes restart the delay and
                // only one delayed post is ever pending.
                AppEffects.timer?.cancel()
                AppEffects.timer?.purge()
                AppEffects.timer = Timer().also {
                    it.schedule(DelayedPostTask(), AppEffects.delay)
                }
            }
        } else if (event is AppEvent.Next) {
            val store = AppEffects.store
            if (store != null) {
                val currentState = store.state
                val api = currentState.api
                // Without an api the chain still runs, so the error reaches the logging handler
                // and doFinally still finishes the update.
                val observable = if (api == null) {
                    Observable.error<APIResource<APIResourceData<MyTimetablesAttributes, Nothing>, Nothing, Nothing>>(Exception("ZenvatorApi isn't initialized"))
                } else {
                    // The liked timetable ids of the current state go up as the user's my timetable.
                    Observable.create(TimetableSyncCallback(currentState, 0)).flatMap { api.myTimetablesApi.updateTimetables(it).toObservable() }
                }
                // doFinally runs after success or error, so the update is finished once per Next
                // event that finds a store.
                observable.applySchedulers()
                        .doFinally { store.dispatch(Action.ResetAction) }
                        .subscribe(TimetableSyncCallback(currentState, 0), { Logger.log(it.toString()) })
            }
        }
    }
}
