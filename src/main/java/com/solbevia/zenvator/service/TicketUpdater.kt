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
import lg.b_2
import app.redux.Subscription
import app.sideeffects.RemoteStore
import app.sideeffects.ResourceObservableFactory
import app.context.util.AppStore
import app.context.util.ErrorFlowables
import util.Timestamps
import java.util.Timer

/**
 * Singleton remote store for tickets, kept in step with the reservation order store.
 */
object TicketUpdater : RemoteStore<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {

    override var stateHolder: AppStore? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override var disposable: b_2? = null
    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.TICKET

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    /**
     * Only a user change or a ticket change triggers fetch(true) beyond the base handling.
     */
    override fun onStateChanged(event: ViewEvent, state: AppState) {
        super.onStateChanged(event, state)
        if (event is ViewEvent.UserChanged) {
            fetch(true)
        } else if (event is ViewEvent.TicketChanged) {
            fetch(true)
        }
    }

    /**
     * The store is replaced before LoadTicketsAction is dispatched, so handlers see the new
     * tickets. A missing state yields a failure and leaves the store untouched.
     */
    override fun fetchResource(resource: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): Single<*> {
        return stateHolder?.state?.let {
            val tickets = Ticket.fromResource(resource)
            it.stores.tickets.replace(tickets)
            stateHolder?.dispatch(Action.LoadTicketsAction(tickets))
            ResourceObservableFactory.createObservable(resource, "just(resource)")
        } ?: ErrorFlowables.createFailure("state isn't initialized", "error(Exception(\"state isn't initialized\"))")
    }

    override fun fetchObservable(): Single<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
        return stateHolder?.state?.api?.let {
            it.ticketApi.fetch()
        } ?: ErrorFlowables.createFailure("ZenvatorApi isn't initialized", "error(Exception(\"ZenvatorApi isn't initialized\"))")
    }

    override fun lastModifiedAt(resource: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): Long {
        // Falls back to the default timestamp when meta or updatedAt is missing.
        return resource.meta?.updatedAt?.time ?: Timestamps.defaultTimestamp()
    }
}
