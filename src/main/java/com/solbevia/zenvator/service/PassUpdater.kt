/*
 * Keeps the user's passes in step with the server through the RemoteStore contract:
 * retrieveObservable fetches the pass list, fetchResource builds Pass models from each data entry
 * plus the included reservation data, saves them and dispatches them, and getUpdatedAt reports the
 * modification time. On top of the default event handling, handleEvent forces refreshes for open,
 * sync and reload events and for some reservation events. Start, stop and fetchIfWaiting go
 * straight to the RemoteStore defaults. Everything depends on store being set; while it is null
 * the fetch paths return error Singles.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.store2.Action
import app.store2.AppState
import app.store2.ReservationEffect
import app.store2.ViewEvent
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PassAttributes
import com.solbevia.zenvator.api.PassRelationships
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.model.Pass
import app.context.util.AppStore
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.redux.Subscription
import app.sideeffects.RemoteStore
import java.util.Date
import java.util.Timer

object PassUpdater : RemoteStore<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.PASS
    override var store: AppStore? = null

    var listener: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        listener = disposable
    }
    override var timer: Timer? = null
    override var subscription: Subscription? = null

    override fun fetchIfWaiting(refresh: Boolean) = super.fetchIfWaiting(refresh)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()

    override fun handleEvent(event: ViewEvent, state: AppState) {
        // The default handling runs first. Each case below then calls fetchIfWaiting with refresh
        // set to true.
        super.handleEvent(event, state)
        if (event is ViewEvent.Open) {
            fetchIfWaiting(true)
        } else if (event is ViewEvent.Reservation) {
            // Reservation changes may alter the user's passes
            val reservation = event.reservation
            // Only a started fetch, created orders or a canceled order trigger a refresh; the else
            // branch ignores every other reservation effect.
            when (reservation) {
                is ReservationEffect.FetchingStarted,
                is ReservationEffect.ReservationOrdersCreated,
                is ReservationEffect.ReservationOrderCanceled -> {
                    fetchIfWaiting(true)
                }
                else -> {}
            }
        } else if (event is ViewEvent.Sync) {
            fetchIfWaiting(true)
        } else if (event is ViewEvent.Reload) {
            fetchIfWaiting(true)
        }
    }

    override fun fetchResource(resource: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Single<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state
                ?: return Single.error(Exception("state isn't initialized"))
        val passes = mutableListOf<Pass>()
        // A response without included data is treated as having none, so passes can still be built
        // from their own data.
        val included = resource.included ?: emptyList()
        for (data in resource.data) {
            // Entries that fromResourceData maps to null are dropped. For example, three entries
            // with one null result give two passes to save and dispatch.
            Pass.fromResourceData(data, included)?.let {
                passes.add(it)
            }
        }
        // The filtered list is saved and dispatched, while the Single returns the unfiltered
        // response.
        state.stores.passStore.savePasses(passes)
        store?.dispatch(Action.LoadPassesAction(passes))
        return Single.just(resource)
    }

    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        val meta = resource.meta?.lastModifiedAt
        // Falls back to now when the meta or its lastModifiedAt is missing.
        return meta?.time ?: Date().time
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // A missing store and a missing api both end here with the same error message.
        val api = store?.state?.api
                ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
        return api.passApi.getPasses()
    }
}
