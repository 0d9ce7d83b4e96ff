/*
 * Keeps notices in step with the server as a RemoteStore singleton. retrieveObservable requests
 * them from noticeApi. fetchResource converts a response with Notice.fromResponse, saves the
 * result through noticeStore with the app context and dispatches it. It needs the shared store
 * field set first and otherwise leaves refresh and lifecycle work to RemoteStore.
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
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NoticeAttributes
import com.solbevia.zenvator.model.Notice
import app.redux.Subscription
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Timer

/**
 * Nothing is the explicitly imported com.solbevia.zenvator.api.Nothing. An explicit import takes
 * precedence over the default kotlin.Nothing, so these type arguments refer to that class.
 */
object NoticeUpdater : RemoteStore<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.NOTICE
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    /**
     * Keeps only the latest Disposable from setDisposable; earlier ones are no longer referenced
     * here.
     */
    var callback: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        callback = disposable
    }
    override val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until assigned, and while it is null every fetch and retrieve ends in an error
     * Single.
     */
    override var store: AppStore? = null

    override fun fetchObservable(): Single<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        return super.fetchObservable()
    }

    override fun fetchResource(resource: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>): Single<*> {
        val state = store?.state
        if (state == null) {
            return Single.error<Any>(Exception("state isn't initialized"))
        }
        val context = state.context
        // The response is converted in one step and saved before the dispatch, and the original
        // response is returned so the chain carries it on.
        val notices = Notice.fromResponse(resource)

        state.stores.noticeStore.saveNotices(context, notices)
        store?.dispatch(Action.LoadNoticesAction(notices))
        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        val state = store?.state
        val api = state?.api
        // A null at any link from store to noticeApi yields an error Single; otherwise noticeApi
        // supplies the request.
        return api?.noticeApi?.getNotices() ?: Single.error(Exception("ZenvatorApi isn't initialized"))
    }

    /**
     * When the timestamp is absent, the result is the current time, so the response is dated to
     * the moment it is read.
     */
    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>): Long {
        val meta = resource.meta
        val lastModifiedAt = meta?.lastModifiedAt?.time
        // Falls back to Clock.now() when meta or lastModifiedAt is
        // missing.
        return lastModifiedAt ?: Clock.now()
    }

    /**
     * These are called on ON_START and ON_STOP only while the object is registered as a Lifecycle
     * observer, and both forward to RemoteStore.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun shouldRefresh(resource: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>): Boolean {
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
     * No event gets extra handling here, so only RemoteStore reacts to ViewEvents.
     */
    override fun handleEvent(event: ViewEvent, state: AppState) {
        super.handleEvent(event, state)
    }
}
