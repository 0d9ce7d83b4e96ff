/*
 * Keeps the tickets returned by ticketApi.getTickets in sync as a RemoteStore singleton, built the
 * same way as ReservationOrderUpdater. retrieveObservable requests the list through the API in the
 * store's state. fetchResource converts the response to Ticket models, saves them to the ticket
 * store and dispatches LoadTicketsAction, all before it returns its Single. Beyond the base event
 * handling, a Submit or Share event calls fetchIfWaiting(true).
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.TicketData
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.model.Ticket
import app.store2.Action
import app.store2.AppState
import app.store2.ViewEvent
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.redux.Subscription
import app.sideeffects.RemoteStore
import app.sideeffects.ResourceObservableFactory
import app.context.util.AppStore
import app.zenvator.work.Clock
import java.util.Timer

object TicketUpdater : RemoteStore<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {

    override var store: AppStore? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    /**
     * Renamed so the property setter does not clash on the JVM with the setDisposable override
     * below.
     */
    @set:JvmName("assignDisposable")
    var disposable: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }
    /**
     * Main-looper handler, so posted work runs on the UI thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.TICKET

    /**
     * Delegates to RemoteStore; the annotations make this and onAppStop lifecycle callbacks once
     * the object is registered as an observer.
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
     * Only a user change or a ticket change triggers fetchIfWaiting(true) beyond the base handling.
     */
    override fun handleEvent(event: ViewEvent, state: AppState) {
        // super runs first, so the base handling always happens, whether or not a fetch follows.
        super.handleEvent(event, state)
        if (event is ViewEvent.Submit) {
            fetchIfWaiting(true)
        } else if (event is ViewEvent.Share) {
            fetchIfWaiting(true)
        }
    }

    override fun fetchResource(resource: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): Single<*> {
        // With no store the result is an error Single and nothing is saved or dispatched.
        return store?.state?.let {
            val tickets = Ticket.fromResource(resource)
            // Persists first and dispatches second, both eagerly, before anyone subscribes to the
            // returned Single.
            it.stores.ticketStore.saveTickets(tickets)
            store?.dispatch(Action.LoadTicketsAction(tickets))
            ResourceObservableFactory.createObservable(resource, "just(resource)")
        } ?: Single.error<Any>(Exception("state isn't initialized"))
    }

    override fun retrieveObservable(): Single<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
        // A missing api gives an error Single rather than an exception, so the caller sees the
        // failure in the stream.
        return store?.state?.api?.let {
            it.ticketApi.getTickets()
        } ?: Single.error(Exception("ZenvatorApi isn't initialized"))
    }

    override fun getUpdatedAt(resource: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): Long {
        // Falls back to Clock.now() when meta or its lastModifiedAt is absent.
        return resource.meta?.lastModifiedAt?.time ?: Clock.now()
    }
}
