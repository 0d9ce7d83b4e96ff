/*
 * Keeps the reservation orders returned by getMyReservationOrders in sync as a RemoteStore
 * singleton. retrieveObservable fetches the order list through the API held in the store's state.
 * fetchResource converts a received resource into ReservationOrder models, saves them to the
 * reservation-order store and dispatches them as an action. handleEvent picks which view events
 * call fetchIfWaiting(true), and getUpdatedAt takes the timestamp from the response meta. While
 * store is null, retrieveObservable and fetchResource return a Single error and nothing is saved
 * or dispatched.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.api.ReservationOrderAttributes
import com.solbevia.zenvator.api.ReservationOrderRelationships
import com.solbevia.zenvator.model.ReservationOrder
import app.store2.Action
import app.store2.AppState
import app.store2.ReservationEffect
import app.store2.ViewEvent
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.redux.Subscription
import app.sideeffects.RemoteStore
import app.sideeffects.ResourceObservableFactory
import app.context.util.AppStore
import app.zenvator.work.Clock
import java.util.Timer

object ReservationOrderUpdater : RemoteStore<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {

    /**
     * Must be assigned from outside before fetching works, because both Single-producing methods
     * and every dispatch here go through it.
     */
    override var store: AppStore? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    /**
     * The JVM setter is renamed because the default setter, setDisposable(Disposable?), would have
     * the same JVM signature as the overridden setDisposable(Disposable) below.
     */
    @set:JvmName("assignDisposable")
    var disposable: Disposable? = null

    /**
     * Fulfils the RemoteStore hook by keeping the given Disposable in the property above.
     */
    override fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.RESERVATION_ORDER

    /**
     * Only delegates to the RemoteStore default; the annotation makes it run on ON_START once this
     * object is registered as a lifecycle observer, and the ON_STOP override below works the same
     * way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    /**
     * The base handling runs first. A user change, an order change, or a reservation created,
     * updated or canceled triggers fetchIfWaiting(true); other reservation changes trigger no fetch here.
     */
    override fun handleEvent(event: ViewEvent, state: AppState) {
        super.handleEvent(event, state)
        // Submit and Resume events also call fetchIfWaiting(true). Any event type not tested here
        // gets only the super handling.
        if (event is ViewEvent.Submit) {
            fetchIfWaiting(true)
        } else if (event is ViewEvent.Reservation) {
            val change = event.reservation
            if (change is ReservationEffect.ReservationOrdersCreated) {
                fetchIfWaiting(true)
            } else if (change is ReservationEffect.ProceedReservationOrder) {
                fetchIfWaiting(true)
            } else if (change is ReservationEffect.ReservationOrderCanceled) {
                fetchIfWaiting(true)
            }
        } else if (event is ViewEvent.Resume) {
            fetchIfWaiting(true)
        }
    }

    override fun fetchResource(resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Single<*> {
        return store?.state?.let {
            // The converted list is built once and shared by the save and the dispatch, so both
            // see the same orders.
            val reservationOrders = ReservationOrder.fromResource(resource)
            // Saving runs before dispatching, so the orders are persisted by the time
            // LoadReservationOrdersAction is dispatched.
            it.stores.reservationOrderStore.saveOrders(reservationOrders)
            store?.dispatch(Action.LoadReservationOrdersAction(reservationOrders))
            // The save and dispatch above have already run on the calling thread when this Single
            // is returned; they do not wait for a subscriber.
            ResourceObservableFactory.createObservable(resource, "just(resource)")
        } ?: Single.error<Any>(Exception("state isn't initialized"))
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // Only the API call is deferred to the returned Single; a missing store or api produces an
        // error Single instead of throwing.
        return store?.state?.api?.let {
            it.reservationOrderApi.getMyReservationOrders()
        } ?: Single.error(Exception("ZenvatorApi isn't initialized"))
    }

    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        // Uses the time value of the response's lastModifiedAt when meta carries one; otherwise
        // Clock.now() is returned, so such a response is stamped with the current time.
        return resource.meta?.lastModifiedAt?.time ?: Clock.now()
    }
}
