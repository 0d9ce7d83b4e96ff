/*
 * Keeps the notification list in step with the server as a RemoteStore singleton:
 * retrieveObservable picks the endpoint, fetchResource turns the response into Notification
 * models, saves them and dispatches them into the app store, and getUpdatedAt gives the response's
 * timestamp. Scheduling, event handling and start and stop go unchanged to the RemoteStore
 * defaults, and the interface's handler, timer and subscription properties are backed by fields
 * here. The store field has to be set first, because both fetch paths turn a null store into an
 * error Single.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.store2.Action
import app.store2.AppState
import app.store2.ViewEvent
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NotificationData
import com.solbevia.zenvator.model.Notification
import app.context.util.AppStore
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.redux.Subscription
import app.sideeffects.RemoteStore
import java.util.Date
import java.util.Timer

object NotificationsUpdater : RemoteStore<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.NOTIFICATION
    override var store: AppStore? = null

    /**
     * Receives the disposable handed over through setDisposable.
     */
    var listener: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        listener = disposable
    }
    override val handler = Handler(Looper.getMainLooper())
    override var timer: Timer? = null
    override var subscription: Subscription? = null

    override fun fetchIfWaiting(refresh: Boolean) = super.fetchIfWaiting(refresh)
    override fun handleEvent(event: ViewEvent, state: AppState)
            = super.handleEvent(event, state)

    /**
     * The annotations let a registered lifecycle observer route app start and stop to the
     * RemoteStore defaults.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()

    override fun fetchResource(resource: APIResource<List<NotificationData>, Nothing, APIResourceMeta>): Single<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
        // A null store gives an error Single instead of throwing, so the failure arrives in the
        // caller's stream.
        val state = store?.state
                ?: return Single.error(Exception("state isn't initialized"))
        val context = state.context
        val notifications = Notification.toNotifications(resource)
        // The list is persisted first and then dispatched. The original response, not the
        // converted list, is what the Single returns.
        state.stores.notifications.saveNotifications(context, notifications)
        store?.dispatch(Action.LoadNotificationsAction(notifications))
        return Single.just(resource)
    }

    override fun getUpdatedAt(resource: APIResource<List<NotificationData>, Nothing, APIResourceMeta>): Long {
        val meta = resource.meta?.lastModifiedAt
        // Without meta or lastModifiedAt, the current time is used, so such a response counts as
        // updated now.
        return meta?.time ?: Date().time
    }

    override fun retrieveObservable(): Single<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
        val state = store?.state
                ?: return Single.error(Exception("state isn't initialized"))
        val api = state.api
                ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
        // Logged-in users get their own notifications, others the public ones
        val userId = state.user.id
        // Only emptiness is tested, so any non-empty id string takes the per-user endpoint.
        return if (userId.isNotEmpty())
            api.notificationApi.getUserNotifications(userId)
        else
            api.notificationApi.getNotifications()
    }
}
