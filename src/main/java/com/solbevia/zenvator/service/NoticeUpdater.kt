package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.context.util.AppStore
import work.GroundOverlayRenderer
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
    override var store: Subscription? = null
    override var timer: Timer? = null
    override var callback: Disposable? = null
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var listener: AppStore? = null

    override fun fetchObservable(): Single<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        return super.fetchObservable()
    }

    override fun fetchResource(resource: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>): Single<*> {
        val state = listener?.state
        if (state == null) {
            // Without state the notices cannot be stored, so the call fails instead of
            // dispatching.
            return Single.error(Exception("state isn't initialized"))
        }
        val context = state.context
        val notices = Notice.fromResponse(resource)

        // Saved before dispatch, so the store already holds the notices when LoadNoticesAction is
        // handled.
        state.stores.noticeStore.save(context, notices)
        listener?.dispatch(Action.LoadNoticesAction(notices))
        return Single.just(resource)
    }

    override fun getMaxAge(): Long {
        return super.getMaxAge()
    }

    override fun retrieveObservable2(): Single<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        val state = listener?.state
        val api = state?.api
        // Any null among listener, state or api gives the error Single rather than a fetch.
        return api?.noticeApi?.fetch() ?: Single.error(Exception("ZenvatorApi isn't initialized"))
    }

    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>): Long {
        val meta = resource.meta
        val lastModifiedAt = meta?.lastModifiedAt?.time
        // Falls back to GroundOverlayRenderer.defaultTime() when meta or lastModifiedAt is
        // missing.
        return lastModifiedAt ?: GroundOverlayRenderer.defaultTime()
    }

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

    override fun getLastFetchTime(): Long {
        return super.getLastFetchTime()
    }

    override fun refresh() {
        super.refresh()
    }

    override fun setLoading(isForeground: Boolean) {
        super.setLoading(isForeground)
    }

    override fun stop() {
        super.stop()
    }

    override fun handleEvent(event: ViewEvent, state: AppState) {
        super.handleEvent(event, state)
    }
}
