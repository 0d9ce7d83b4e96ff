package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.context.util.AppStore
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

/**
 * Polls the app resource for the android platform. Unlike the other updaters, it stores and
 * dispatches nothing itself.
 */
object AppVersionChecker : RemoteStore<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {

    override var observer: Disposable? = null

    override var stateCallback: AppStore? = null

    override var dispatcher: Subscription<AppState, ViewEvent, Action>? = null

    override var timer: Timer? = null

    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.NOTICE

    /**
     * Passes the response through unchanged.
     */
    override fun fetchResource(resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Single<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        // An unset store or API yields a failed Single instead of a thrown exception, so callers
        // see it as an ordinary fetch error.
        val api = stateCallback?.state?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
        return api.appApi.fetchApp("android")
            .map {
                return@map it
            }
    }

    // Falls back to the current time when the resource carries no date
    override fun resourceTimestamp(resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Long {
        return resource.meta?.date?.time ?: now()
    }

    /**
     * This override only attaches the lifecycle annotation; the start and stop behaviour comes
     * from RemoteStore.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
