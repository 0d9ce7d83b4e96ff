/*
 * Keeps merch items and banners in step with the server as a RemoteStore singleton.
 * retrieveObservable requests them from merchApi. fetchResource builds both lists from one
 * response, saves them together in merchStore with the app context and dispatches one action
 * carrying both. The shared store field must be set first, or each of these returns an error
 * Single. Refresh and lifecycle handling stay in RemoteStore.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.context.util.AppStore
import app.zenvator.work.Clock
import app.sideeffects.RemoteStore
import app.store2.Action
import app.store2.AppState
import app.store2.ViewEvent
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.MerchData
import com.solbevia.zenvator.api.MerchMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.MerchItem
import app.redux.Subscription
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Timer

object MerchesUpdater : RemoteStore<APIResource<List<MerchData>, Nothing, MerchMeta>> {
    override val resourceType = RemoteResourceType.MERCH
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var store: AppStore? = null
    /**
     * Holds the last Disposable passed to setDisposable; a new call replaces the earlier
     * reference.
     */
    var callback: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        callback = disposable
    }

    override fun fetchObservable(): Single<APIResource<List<MerchData>, Nothing, MerchMeta>> {
        return super.fetchObservable()
    }

    override fun fetchResource(resource: APIResource<List<MerchData>, Nothing, MerchMeta>): Single<*> {
        val state = store?.state
        if (state == null) {
            return Single.error<Any>(Exception("state isn't initialized"))
        }

        val context = state.context
        // Items and banners come from the same response, so each save and dispatch carries a
        // matching pair.
        val merches = MerchItem.fromMerchResponse(resource)
        val banners = Banner.fromMerchResource(resource)

        // The lists are saved before the dispatch, and the response itself is returned unchanged
        // for the caller's chain.
        state.stores.merchStore.saveMerches(context, merches, banners)
        store?.dispatch(Action.LoadMerchesAction(merches, banners))
        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<List<MerchData>, Nothing, MerchMeta>> {
        val state = store?.state
        val api = state?.api
        // Only api is checked, and merchApi is taken from it as is.
        if (api == null) {
            return Single.error(Exception("ZenvatorApi isn't initialized"))
        }

        return api.merchApi.getMerches()
    }

    /**
     * Meta here is MerchMeta rather than APIResourceMeta, but the timestamp is read the same way.
     */
    override fun getUpdatedAt(resource: APIResource<List<MerchData>, Nothing, MerchMeta>): Long {
        val meta = resource.meta
        val lastModifiedAt = meta?.lastModifiedAt?.time
        // Falls back to Clock.now() when the response carries no meta or
        // no lastModifiedAt.
        return lastModifiedAt ?: Clock.now()
    }

    /**
     * These run on ON_START and ON_STOP only when this object observes a Lifecycle, and both
     * forward to RemoteStore.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun shouldRefresh(resource: APIResource<List<MerchData>, Nothing, MerchMeta>): Boolean {
        return super.shouldRefresh(resource)
    }

    override val lastUpdatedAt: Long get() {
        return super.lastUpdatedAt
    }

    override fun refresh() {
        super.refresh()
    }

    override fun fetchIfWaiting(isForeground: Boolean) {
        super.fetchIfWaiting(isForeground)
    }

    override fun stop() {
        super.stop()
    }

    override fun handleEvent(event: ViewEvent, state: AppState) {
        super.handleEvent(event, state)
    }
}
