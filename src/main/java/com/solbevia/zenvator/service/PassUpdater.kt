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
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.redux.Subscription
import app.sideeffects.RemoteStore
import java.util.Date
import java.util.Timer

object PassUpdater : RemoteStore<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.PASS
    override var store: AppStore? = null

    override var listener: Disposable? = null
    override var timer: Timer? = null
    override var subscription: Subscription? = null

    override fun fetch(refresh: Boolean) = super.fetch(refresh)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()

    /**
     * The base handling always runs first. After that, Open, Sync, Reload and three reservation
     * effects force a refetch.
     */
    override fun handleEvent(event: ViewEvent, state: AppState) {
        super.handleEvent(event, state)
        if (event is ViewEvent.Open) {
            fetch(true)
        } else if (event is ViewEvent.Reservation2) {
            // Reservation changes may alter the user's passes
            val reservation = event.reservation
            // Reservation effects other than these three never trigger a fetch.
            when (reservation) {
                is ReservationEffect.FetchingStarted,
                is ReservationEffect.ReservationOrdersCreated,
                is ReservationEffect.ReservationOrderCanceled -> {
                    fetch(true)
                }
            }
        } else if (event is ViewEvent.Sync) {
            fetch(true)
        } else if (event is ViewEvent.Reload) {
            fetch(true)
        }
    }

    override fun fetchResource(resource: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state
                ?: return Observable.error(Exception("state isn't initialized"))
        val passes = mutableListOf<Pass>()
        // A response without an included section is treated as having none, so each pass is built
        // without related reservation data.
        val included = resource.included ?: emptyList()
        for (data in resource.data) {
            // Entries that Pass.fromResourceData cannot build return null and are dropped. The
            // saved list can therefore be shorter than resource.data.
            Pass.fromResourceData(data, included)?.let {
                passes.add(it)
            }
        }
        // The passes are saved before the action is dispatched, so the store and the app state
        // receive the same list.
        state.stores.passStore.save(passes)
        store?.dispatch(Action.LoadPassesAction(passes))
        return Observable.just(resource)
    }

    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        val meta = resource.meta?.lastModifiedAt
        // A response without lastModifiedAt counts as updated right now.
        return meta?.time ?: Date().time
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // Only the API is needed here. A missing store and a missing API both produce this same
        // error.
        val api = store?.state?.api
                ?: return Observable.error(Exception("ZenvatorApi isn't initialized"))
        return api.passApi.getPasses()
    }

    override val maxAge: Long
        get() = super.maxAge
}
