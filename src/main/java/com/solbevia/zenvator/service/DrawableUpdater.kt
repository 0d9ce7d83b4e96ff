/*
 * Keeps the app's drawable set in sync with the server through the RemoteStore contract.
 * retrieveObservable requests the drawables from the API, getUpdatedAt turns a response into a
 * timestamp, and fetchResource saves the response and pushes it into the app store. Both request
 * methods read the shared store property, so it must be assigned before they run; while it or its
 * state is null, they return an error Single instead of throwing.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import app.context.util.AppStore
import app.zenvator.work.Clock
import app.sideeffects.RemoteStore
import app.store2.Action
import app.store2.AppState
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.DrawableAttributes
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Drawables
import app.redux.Subscription
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Timer

object DrawableUpdater : RemoteStore<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>> {
    /**
     * DRAWABLE is the same value that ZenvatorFirebaseMessagingService maps to
     * DrawableUpdater.subscribe() when a resource_updated event arrives.
     */
    override val resourceType: RemoteResourceType = RemoteResourceType.DRAWABLE

    override var store: AppStore? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var subscription: Subscription? = null
    /**
     * Renaming the generated setter keeps it from clashing on the JVM with the overridden
     * setDisposable(Disposable), since both would otherwise compile to the same name and parameter
     * type.
     */
    @set:JvmName("assignDisposable")
    var disposable: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        val appState = store?.state as AppState? ?: return Single.error<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>(
            Exception("ZenvatorApi isn't initialized")
        )
        val api = appState.api ?: return Single.error<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>(
            Exception("ZenvatorApi isn't initialized")
        )
        return api.appApi.getAppDrawables("android")
    }

    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>): Long {
        // Falls back to Clock.now() when the response has no meta or no
        // lastModifiedAt.
        return resource.meta?.lastModifiedAt?.time ?: Clock.now()
    }

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    override fun fetchResource(resource: APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>): Single<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        val appState = store?.state as AppState? ?: return Single.error(Exception("state isn't initialized"))
        val currentContext = appState.context
        val storedResource = Drawables(resource)
        // The wrapped Drawables is written to storage before the dispatch, so the saved copy and
        // the in-memory state come from the same object; an exception from saveDrawables leaves
        // this method directly rather than as an error Single, as the @Throws list declares.
        appState.stores.drawables.saveDrawables(currentContext, storedResource)
        store?.dispatch(Action.LoadDrawablesAction(drawables = storedResource))
        return Single.just(resource)
    }
}
