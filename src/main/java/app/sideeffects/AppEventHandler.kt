package app.sideeffects

import com.solbevia.zenvator.model.TimetableItem
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.SideEffect as LineupChange
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.Timer
import app.logging.Logger
import app.rx.applySchedulers

object AppEventHandler {

    fun handleEvent(event: AppEvent, state: AppState) {
       if (event is AppEvent.Back) {
            AppEffects.retryIfWaiting()
        } else if (event is AppEvent.Lineup) {
            if (event.lineup is LineupChange.SearchedLineup) {
                // Cancel and drop any pending timer so repeated searches restart the delay and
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
                    Observable.error<List<TimetableItem>>(Exception("ZenvatorApi isn't initialized"))
                } else {
                    Observable.create { emitter: ObservableEmitter<List<TimetableItem>> ->
                        emitter.onNext(currentState.myTimetableItems)
                        emitter.onComplete()
                    }.flatMap { api.updateMyTimetable(it) }
                }
                // doFinally runs after success or error, so finishMyTimetableUpdate is called once
                // per Next event that finds a store.
                observable.applySchedulers()
                        .flatMap { store.saveMyTimetable(it) }
                        .doFinally { store.finishMyTimetableUpdate() }
                        .subscribe({ store.applyMyTimetable(it) }, { Logger.log(it.toString()) })
            }
        }
    }
}
