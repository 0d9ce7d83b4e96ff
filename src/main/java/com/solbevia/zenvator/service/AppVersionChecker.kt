/*
 * Polls the app record for the "android" platform and hands it to the store as a
 * CheckAppVersionAction. The dispatch happens inside the retrieveObservable map, before the
 * response reaches fetchResource. fetchResource then returns the response unchanged and saves
 * nothing. The object keeps the store, subscription, timer, main-thread handler and last
 * disposable as state for the RemoteStore behaviour it overrides.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.context.util.AppStore
import app.lineup.App
import app.store2.Action
import app.store2.AppState
import app.store2.ViewEvent
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.AppAttributes
import com.solbevia.zenvator.api.Nothing
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.sideeffects.RemoteStore
import app.redux.Subscription
import app.zenvator.work.Clock.now
import java.util.Timer

object AppVersionChecker : RemoteStore<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {

    /**
     * Holds whatever disposable setDisposable was last given, and is null until then.
     */
    var observer: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        observer = disposable
    }

    /**
     * While this or its api is null, retrieveObservable returns an error Single instead of calling
     * the network.
     */
    override var store: AppStore? = null

    override var subscription: Subscription? = null

    override var timer: Timer? = null

    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.APP

    /**
     * There is nothing to persist here because the version was already dispatched in
     * retrieveObservable.
     */
    override fun fetchResource(resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Single<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        val api = store?.state?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
        return api.appApi.getApp("android")
            .map {
                // Hands the version to the store, which decides whether to prompt for an update
                store?.dispatch(Action.CheckAppVersionAction(App(it.data)))
                // Returns the same response so downstream steps see it unchanged.
                return@map it
            }
    }

    // Falls back to the current time when the resource carries no date
    override fun getUpdatedAt(resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Long {
        return resource.meta?.lastModifiedAt?.time ?: now()
    }

    /**
     * Defers to the RemoteStore default, and runs on the start event only if this object is
     * registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    /**
     * Defers to the RemoteStore default, and runs on the stop event under the same registration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
