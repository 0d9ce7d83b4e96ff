/*
 * Base class for a timer-driven refresher. initialize subscribes to an AppStore, schedules a
 * repeating fetch(false) and registers the instance as a process lifecycle observer, which also
 * calls fetch(false) on ON_START. Subclasses supply fetch, and onStateChanged maps Back and
 * Refresh events to fetch(true).
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.store2.AppState
import app.store2.ViewEvent
import app.redux.Subscription
import app.context.util.AppStore
import java.util.Timer
import java.util.TimerTask

open class UpdaterService : LifecycleObserver {
    var stateHolder: AppStore? = null
    var disposable: Subscription? = null
    var refreshTimer: Timer? = null
    val handler = Handler(Looper.getMainLooper())

    /**
     * Drops any earlier timer, subscription and lifecycle observer, then runs fetch(false) at once
     * and every intervalInMillis on the main looper, and passes the store's events to
     * onStateChanged.
     */
    fun initialize(store: AppStore, intervalInMillis: Long) {
        refreshTimer?.cancel()
        disposable?.dispose()
        // Removing before adding keeps a single registration. If the process is already started,
        // addObserver below brings the observer up to date and delivers ON_START, so onAppStart
        // can run a fetch(false) alongside the timer's first one.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        stateHolder = store
        disposable = store.subscribe(::onStateChanged)
        refreshTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the Timer's own thread, so it posts fetch to the main
                    // looper.
                    handler.post { fetch(false) }
                }
            }, 0, intervalInMillis)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        fetch(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }

    open fun onStateChanged(event: ViewEvent, state: AppState) {
        if (event is ViewEvent.Back) {
            fetch(true)
        } else if (event is ViewEvent.Refresh) {
            fetch(true)
        }
    }

    /**
     * Does nothing here. The timer and ON_START pass false, while Back and Refresh events pass
     * true.
     */
    open fun fetch(loadIfAvailable: Boolean) {
    }
}
