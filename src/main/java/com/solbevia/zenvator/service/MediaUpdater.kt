/*
 * Keeps media data in step with the server as a RemoteStore singleton. retrieveObservable requests
 * the media list from mediaApi. fetchResource converts a response with Media.fromResponse, saves
 * it through mediaStore using the app context and dispatches it. Both read the shared store field
 * and return an error Single while it or its state is null, and everything else defers to
 * RemoteStore.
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
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.MediaData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Media
import app.redux.Subscription
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Timer

object MediaUpdater: RemoteStore<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.MEDIA
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until assigned, and while it is null the fetch and retrieve paths fail with an
     * error Single.
     */
    override var store: AppStore? = null
    var callback: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        callback = disposable
    }

    override fun fetchObservable(): Single<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
        return super.fetchObservable()
    }

    override fun fetchResource(resource: APIResource<List<MediaData>, Nothing, APIResourceMeta>): Single<*> {
        val state = store?.state
        if (state == null) {
            return Single.error<Any>(Exception("state isn't initialized"))
        }
        val context = state.context
        val media = Media.fromResponse(resource)
        // The whole response is converted in one step. It is saved before the action is
        // dispatched, and the original response is passed on.
        state.stores.mediaStore.saveMedia(context, media)
        store?.dispatch(Action.LoadMediaAction(media))
        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
        val state = store?.state
        val api = state?.api
        // Only api is checked here, and mediaApi is read directly from it.
        if (api == null) {
            return Single.error(Exception("ZenvatorApi isn't initialized"))
        }
        return api.mediaApi.getMedia()
    }

    /**
     * With no timestamp, the response is dated to the moment it is read.
     */
    override fun getUpdatedAt(resource: APIResource<List<MediaData>, Nothing, APIResourceMeta>): Long {
        val meta = resource.meta
        val lastModifiedAt = meta?.lastModifiedAt?.time
        // Falls back to Clock.now() when the response has no meta or no
        // lastModifiedAt.
        return lastModifiedAt ?: Clock.now()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun shouldRefresh(resource: APIResource<List<MediaData>, Nothing, APIResourceMeta>): Boolean {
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

    /**
     * Only the default handling runs here. Unlike GarviDorUpdater, no ViewEvent triggers an extra
     * fetch.
     */
    override fun handleEvent(event: ViewEvent, state: AppState) {
        super.handleEvent(event, state)
    }
}
