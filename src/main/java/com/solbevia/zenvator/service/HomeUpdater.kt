/*
 * Keeps the home feed in sync as a RemoteStore singleton. retrieveObservable asks the API's home
 * endpoint for the resource. fetchResource turns a received resource into HomeItem data, saves it
 * through the home store and dispatches LoadHomeAction. Both methods read the AppStore held in
 * store, so it must be set before either runs. Apart from setDisposable and getUpdatedAt, the
 * other overrides forward to RemoteStore's default implementations.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.store2.Action
import app.store2.AppState
import app.store2.ViewEvent
import app.context.util.AppStore
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HomeItemAttributes
import com.solbevia.zenvator.api.HomeItemIncludedData
import com.solbevia.zenvator.api.HomeItemRelationships
import com.solbevia.zenvator.model.HomeItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Timer
import app.redux.Subscription as StoreSubscription
import app.sideeffects.RemoteStore
import app.zenvator.work.Clock

object HomeUpdater : RemoteStore<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
  /**
   * Assigned only through setDisposable; each call replaces the previous value.
   */
  private var scope: Disposable? = null
  override var store: AppStore? = null
  override var subscription: StoreSubscription? = null
  override var timer: Timer? = null
  /**
   * Bound to the main looper, so anything posted through it runs on the main thread.
   */
  override val handler = Handler(Looper.getMainLooper())
  override val resourceType = RemoteResourceType.HOME

  override fun setDisposable(disposable: Disposable) { this.scope = disposable }
  /**
   * Forwards to RemoteStore's default; the other one-line super calls below add no behaviour of
   * their own either.
   */
  override fun shouldRefresh(resource: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>): Boolean = super.shouldRefresh(resource)
  override val lastUpdatedAt: Long get() = super.lastUpdatedAt
  /**
   * These annotations call onAppStart on ON_START and onAppStop on ON_STOP of any lifecycle this
   * object is registered with as an observer.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  override fun onAppStart() = super.onAppStart()
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  override fun onAppStop() = super.onAppStop()
  override fun handleEvent(event: ViewEvent, state: AppState) { return super.handleEvent(event, state) }
  override fun shouldReload(): Boolean = super.shouldReload()
  /**
   * Uses the lastModifiedAt time from the response meta. If meta or that field is null, it falls
   * back to Clock.now(), so a response without a timestamp counts as updated at the moment it is
   * read.
   */
  override fun getUpdatedAt(resource: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>): Long = resource.meta?.lastModifiedAt?.time ?: Clock.now()
  override fun stop() = super.stop()
  override fun refresh() = super.refresh()
  override fun fetchIfWaiting(shouldLoad: Boolean) { return super.fetchIfWaiting(shouldLoad) }

  @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
  override fun fetchResource(resource: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>): Single<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
    // With no store set, the nullable cast yields null and this returns Single.error instead of
    // throwing.
    val state =  store?.state as AppState? ?: return Single.error(Exception("state isn't initialized"))
    val context = state.context
    val data = HomeItem.fromApiResource(resource)
    // Persists the converted items first, then dispatches the same list, so the saved copy and the
    // state come from one conversion.
    state.stores.home.saveHomeItems(context, data)
    store?.dispatch(Action.LoadHomeAction(data))
    // Emits the unchanged API resource, not the converted items.
    return Single.just(resource)
  }

  override fun retrieveObservable(): Single<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
    // A null store or a state without an api gives Single.error, so no request starts until both
    // exist.
    val appApi = (store?.state as AppState?)?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
    return appApi.homeApi.getHome()
  }

}
