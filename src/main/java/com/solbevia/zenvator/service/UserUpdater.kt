package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.solbevia.zenvator.model.UpdateState
import app.store2.Action
import app.redux.Subscription
import app.context.util.AppStore
import java.util.Timer
import java.util.TimerTask

object UserUpdater : LifecycleObserver {

    var lastModifiedAt: Long = 0
    var stateHolder: AppStore? = null
    var disposable: Subscription? = null
    var refreshTimer: Timer? = null
    val handler = Handler(Looper.getMainLooper())

    /**
     * Drops any earlier timer and lifecycle observer, then checks the user at once, every
     * intervalInMillis on the main looper, and whenever the app comes to the foreground.
     */
    fun initialize(store: AppStore, intervalInMillis: Long) {
        refreshTimer?.cancel()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        stateHolder = store
        refreshTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    handler.post { syncUserIfNeeded() }
                }
            }, 0, intervalInMillis)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        syncUserIfNeeded()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }

    /**
     * Stops at once when there is no store or no update is waiting; a user who has not signed up
     * yet is started (StartAction signs up).
     */
    fun syncUserIfNeeded() {
        val store = stateHolder ?: return

        val state = store.state
        if (state.userUpdateState != UpdateState.WAIT) {
            return
        }

        if (state.user.hasEmptyId) {
            store.dispatch(Action.StartAction)
            return
        }

        val pref = stateHolder?.state?.sharedPreferences
        // Signs out when the stored modification time is newer than the last update, e.g. 200
        // against 150. Missing keys read as 0, so they lead to a reload.
        if (pref != null && pref.getLong("user_last_modified_at", 0) > pref.getLong("user_last_updated_at", 0)) {
            store.dispatch(Action.SignOutAction)
        } else {
            store.dispatch(Action.ReloadAction)
        }

    }
}
