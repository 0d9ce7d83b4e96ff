/*
 * Keeps GarviDor records in step with the server as a RemoteStore singleton. retrieveObservable
 * requests them from garviDorApi. fetchResource builds GarviDor models from a response, saves them
 * in garviDorStore and dispatches them. Both read the shared store field, so it must be set before
 * a fetch, or each returns an error Single.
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
import com.solbevia.zenvator.api.GarviDorAttributes
import com.solbevia.zenvator.api.GarviDorRelationships
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.GarviDorItem
import com.solbevia.zenvator.model.PickupDate
import app.redux.Subscription
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Timer

object GarviDorUpdater : RemoteStore<APIResource<List<APIResourceData<GarviDorAttributes, GarviDorRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.MERCH_ORDER
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var store: AppStore? = null
    /**
     * Holds the last Disposable passed to setDisposable; each call replaces the earlier reference.
     */
    var callback: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        callback = disposable
    }

    override fun fetchObservable(): Single<APIResource<List<APIResourceData<GarviDorAttributes, GarviDorRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        return super.fetchObservable()
    }

    override fun fetchResource(resource: APIResource<List<APIResourceData<GarviDorAttributes, GarviDorRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Single<*> {
        val state = store?.state
        if (state == null) {
            return Single.error<Any>(Exception("state isn't initialized"))
        }
        // A missing included section becomes an empty list, so GarviDor entries still build, just
        // with no reservations or pickup dates to attach.
        val reservations = GarviDorItem.fromReservationData(resource.included ?: listOf())
        val pickupDates = PickupDate.fromIncludedData(resource.included ?: listOf())
        // Each data entry yields one GarviDor, and every one is given the full reservation and
        // pickup-date lists.
        val merchOrders = resource.data.map {
            GarviDor(it, reservations, pickupDates)
        }
        // The models are saved before the action is dispatched, and the unchanged response is
        // returned so the caller's chain continues with it.
        state.stores.garviDorStore.saveMerchOrders(merchOrders)
        store?.dispatch(Action.LoadMerchOrdersAction(merchOrders))
        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<GarviDorAttributes, GarviDorRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state
        val api = state?.api

        // A null at any link in store, state, api or garviDorApi ends in an error Single instead
        // of a NullPointerException.
        return api?.garviDorApi?.getMerchOrders() ?: Single.error(Exception("ZenvatorApi isn't initialized"))
    }

    /**
     * A response without a timestamp is dated to the current time, so it reads as just updated.
     */
    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<GarviDorAttributes, GarviDorRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        val meta = resource.meta
        val lastModifiedAt = meta?.lastModifiedAt?.time
        // Falls back to Clock.now() when meta or lastModifiedAt is absent.
        return lastModifiedAt ?: Clock.now()
    }

    /**
     * These run on ON_START and ON_STOP only if this object is added as an observer to a
     * Lifecycle, and both defer to RemoteStore.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun shouldRefresh(resource: APIResource<List<APIResourceData<GarviDorAttributes, GarviDorRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Boolean {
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

        // After the default handling, Reset, Continue and Enable each call fetchIfWaiting, passing
        // true as isForeground. Other events get no extra work.
        when (event) {
            is ViewEvent.Reset ->
                super.fetchIfWaiting(true)

            is ViewEvent.Continue ->
                super.fetchIfWaiting(true)

            is ViewEvent.Enable ->
                super.fetchIfWaiting(true)

            else -> {}
        }
    }
}
