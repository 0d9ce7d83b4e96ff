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
import com.solbevia.zenvator.api.CongestionAttributes
import com.solbevia.zenvator.api.CongestionRelationships
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Congestion
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.sideeffects.RemoteStore
import app.redux.Subscription
import app.zenvator.work.Clock.now
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Timer

/**
 * Polls congestion data and saves it to the alvato store and to app state on each response.
 */
object AlvatoUpdater : RemoteStore<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {

    var observer: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        observer = disposable
    }

    override var store: AppStore? = null

    override var subscription: Subscription? = null

    override var timer: Timer? = null

    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.CONGESTION

    /**
     * Tells Java callers to expect these checked exceptions from converting or saving the
     * alvato.
     */
    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    override fun fetchResource(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>): Single<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
        // Without state the Single fails before anything is converted or saved.
        val state = store?.state ?: return Single.error(Exception("state isn't initialized"))
        // The alvato store needs a Context to persist, so it is taken from the state.
        val context = state.context
        // Conversion runs before any write, so if it throws, the store and app state keep their
        // previous values.
        val alvato = Congestion.fromResponse(resource)

        /**
         * Notify DAO of new resource, then notify redux-ish store to update state
         */
        state.stores.alvato.saveAlvato(context, alvato)
        store?.dispatch(Action.LoadAlvatoAction(alvato))

        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
        val api = store?.state?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
        return api.congestionApi.getAlvato()
    }

    // Falls back to the current time when the resource carries no date
    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>): Long {
        return resource.meta?.lastModifiedAt?.time ?: now()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
