/*
 * Polls the user's carts and rebuilds Cart models from each response. It first builds merch
 * orderables, cart items and pickup dates from the included list, then builds one Cart per data
 * entry. The carts are saved to the cart store and dispatched as LoadCartsAction, and the original
 * response is passed on. The updater also reacts to Continue, Enable and Idle view events by
 * calling fetchIfWaiting with true.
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
import com.solbevia.zenvator.api.CartAttributes
import com.solbevia.zenvator.api.CartRelationships
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.model.Cart
import com.solbevia.zenvator.model.CartItem
import com.solbevia.zenvator.model.MerchOrderable
import com.solbevia.zenvator.model.PickupDate
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.sideeffects.RemoteStore
import app.redux.Subscription
import app.zenvator.work.Clock.now
import java.util.Timer

object CartUpdater: RemoteStore<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {

    var observer: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        observer = disposable
    }

    override var store: AppStore? = null

    override var subscription: Subscription? = null

    override var timer: Timer? = null

    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.CART

    override fun fetchResource(resource: APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Single<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // Without state, it returns an error Single, so no carts are saved or dispatched.
        val state = store?.state ?: return Single.error(Exception("state isn't initialized"))
        // A null included list is treated as empty, so every builder below gets a list. Merch
        // orderables are built first because CartItem.fromData needs them.
        val merchOrderables = MerchOrderable.fromIncludedData(resource.included ?: emptyList())
        val cartItems = CartItem.fromData(resource.included ?: emptyList(), merchOrderables)
        val pickupDates = PickupDate.fromIncludedData(resource.included ?: emptyList())
        // Each cart gets the whole item and pickup-date lists rather than a subset. For example, a
        // response with two carts yields two Cart objects built from the same two lists.
        val carts = resource.data.map { data ->
            Cart(data, cartItems, pickupDates)
        }

        /**
         * Notify DAO of new resource, then notify redux-ish store to update state
         */
        state.stores.cartStore.saveCarts(carts)
        store?.dispatch(Action.LoadCartsAction(carts))

        // The unchanged response is returned whatever the conversion produced.
        return Single.just(resource)
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val api = store?.state?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
        // Fails with an error Single while the api is not yet in state.
        return api.cartApi.getCarts()
    }

    // Falls back to the current time when the resource carries no date
    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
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

    /**
     * The default handling runs first. Only the three events below also trigger
     * fetchIfWaiting(true), and all other events get the default handling alone.
     */
    override fun handleEvent(event: ViewEvent, state: AppState) {
        super.handleEvent(event, state)
        when(event) {
            is ViewEvent.Continue -> fetchIfWaiting(true)
            is ViewEvent.Enable -> fetchIfWaiting(true)
            is ViewEvent.Idle -> fetchIfWaiting(true)
            else -> {}
        }
    }
}
