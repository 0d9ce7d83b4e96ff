/*
 * Lifecycle-aware contract for keeping one remote resource type in sync: implementers supply
 * retrieval, fetching and timestamps, and the default methods decide when to fetch. initialize
 * sets the store, clears earlier state through stop, subscribes to events, starts a repeating
 * timer and observes the process lifecycle; stop undoes this. fetchIfWaiting dispatches
 * RetrieveRemoteResource, and a RetrieveRemoteResource event for the same type runs
 * fetchObservable. fetchObservable fetches only when the served updated-at is newer than the saved
 * last-modified time, then records both timestamps.
 */
package app.sideeffects

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.store2.Action as AppAction
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import com.solbevia.zenvator.service.RemoteResourceType
import com.solbevia.zenvator.service.RetrievalState
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import app.redux.Subscription
import app.rx.applySchedulers
import app.context.util.AppStore

interface RemoteStore<RemoteResource> : LifecycleObserver {
    var store: AppStore?
    var timer: Timer?
    var subscription: Subscription?
    val handler: Handler
    val resourceType: RemoteResourceType

    fun setDisposable(disposable: Disposable)

    fun retrieveObservable(): Single<RemoteResource>

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun fetchResource(resource: RemoteResource): Single<*>

    fun getUpdatedAt(remoteResource: RemoteResource): Long

    /**
     * Both values live in shared preferences under keys built from the lowercased resource type
     * name; they read 0 when unset or with no store, so any positive updated-at counts as newer.
     */
    val lastModifiedAt: Long
        get() = store?.state?.sharedPreferences?.getLong(resourceType.name.lowercase(Locale.ROOT) + "_last_modified_at", 0) ?: 0

    val lastUpdatedAt: Long
        get() = store?.state?.sharedPreferences?.getLong(resourceType.name.lowercase(Locale.ROOT) + "_last_updated_at", 0) ?: 0

    fun handleEvent(event: AppEvent, state: AppState) {
        if (event is AppEvent.Back) {
            fetchIfWaiting(true)
        } else if (event is AppEvent.Refresh) {
            fetchIfWaiting(true)
        } else if (event is AppEvent.RetrieveRemoteResource) {
            if (event.resourceType == resourceType) {
                fetchObservable().applySchedulers()
                        .doFinally(NotificationEventLogger(this, 0))
                        .subscribe(NotificationEventLogger(this, 1), NotificationEventLogger(this, 2))
            }
        }
    }

    fun subscribe() {
        setDisposable(fetchObservable().applySchedulers().subscribe(NotificationEventLogger(this, 3), NotificationEventLogger(this, 4)))
    }

    /**
     * True once more than a minute has passed since the last recorded retrieval, for example 61
     * seconds after it.
     */
    fun shouldReload(): Boolean {
        return Date().time - lastUpdatedAt > 60L * 1000L
    }

    fun refresh() {
        fetchIfWaiting(false)
    }

    fun shouldRefresh(remoteResource: RemoteResource): Boolean {
        return getUpdatedAt(remoteResource) > lastModifiedAt
    }

    fun fetchObservable(): Single<RemoteResource> {
        // Without a store this yields an error, which the error handlers only log.
        val state = store?.state ?: return Single.error(Exception("Store doesn't exist"))
        // When a fetch happens its result is discarded and the retrieved resource is passed on.
        return retrieveObservable()
                .flatMap { if (shouldRefresh(it)) fetchResource(it).map { _ -> it } else Single.just(it) }
                .flatMap {
                    // Remembers the served timestamp and the time of this retrieval, which
                    // shouldRefresh and shouldReload read back.
                    state.sharedPreferences.edit()
                            .putLong(resourceType.name.lowercase(Locale.ROOT) + "_last_modified_at", maxOf(lastModifiedAt, getUpdatedAt(it)))
                            .putLong(resourceType.name.lowercase(Locale.ROOT) + "_last_updated_at", Date().time)
                            .apply()
                    Single.just(it)
                }
    }

    fun initialize(store: AppStore, retryIntervalInMillis: Long) {
        this.store = store
        // stop runs after the new store is set, so repeated initialize calls leave just one
        // subscription, timer and lifecycle observer.
        stop()
        subscription = store.subscribe(::handleEvent)
        timer = Timer()
        // Starts at delay 0 so the first check runs at once; the period must be positive or
        // Timer.schedule throws. The task runs on the timer thread, so refresh is posted to
        // handler.
        timer?.schedule(object: TimerTask() {

            override fun run() {
                handler.post { refresh() }
            }
        }, 0, retryIntervalInMillis)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun stop() {
        timer?.cancel()
        timer?.purge()
        timer = null
        subscription?.dispose()
        subscription = null
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    fun fetchIfWaiting(force: Boolean) {
        val s = store ?: return
        // Timer and app-start refreshes dispatch only when the resource is waiting and over a
        // minute stale; Back and Refresh events skip the staleness check.
        if (s.state.remoteResourceStates[resourceType] == RetrievalState.WAITING && (force || shouldReload())) {
            s.dispatch(AppAction.RetrieveRemoteResource(resourceType))
        }
    }

    /**
     * Coming to the foreground runs the same non-forced check as the timer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }
}
