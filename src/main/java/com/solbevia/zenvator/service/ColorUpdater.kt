/*
 * Polls the "android" app color set and wraps the response in a Colors model. It persists the
 * model through the colors store, using the Context kept in app state, and then dispatches
 * LoadColorsAction. The response itself is returned unchanged. The object keeps the store,
 * subscription, timer, handler and disposable as state for the RemoteStore behaviour it overrides.
 */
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
import com.solbevia.zenvator.api.ColorAttributes
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Colors
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.sideeffects.RemoteStore
import app.redux.Subscription
import app.zenvator.work.Clock.now
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Timer

object ColorUpdater : RemoteStore<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {

    var observer: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        observer = disposable
    }

    override var store: AppStore? = null

    override var subscription: Subscription? = null

    override var timer: Timer? = null

    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.COLOR

    /**
     * Declares these checked exceptions so Java callers must handle them, while Kotlin callers are
     * not forced to.
     */
    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    override fun fetchResource(resource: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>): Single<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        // With no state, the color set is neither saved nor dispatched, and an error Single is
        // returned.
        val state = store?.state ?: return Single.error(Exception("state isn't initialized"))
        // saveColors needs a Context, so it is taken from state rather than held by this object.
        val context = state.context
        val colors = Colors(resource)

        /**
         * Notify DAO of new resource, then notify redux-ish store to update state
         */
        state.stores.colors.saveColors(context, colors)
        store?.dispatch(Action.LoadColorsAction(colors))

        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        val api = store?.state?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
        // Fails with an error Single while the api is not yet in state.
        return api.appApi.getAppColors("android")
    }

    // Falls back to the current time when the resource carries no date
    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>): Long {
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
