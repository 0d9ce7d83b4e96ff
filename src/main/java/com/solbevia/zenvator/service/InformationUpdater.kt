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
import com.solbevia.zenvator.api.InformationAttributes
import com.solbevia.zenvator.api.InformationCategoryAttributes
import com.solbevia.zenvator.api.InformationRelationships
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Information
import com.solbevia.zenvator.model.InformationCategory
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Timer
import app.redux.Subscription as StoreSubscription
import app.sideeffects.RemoteStore
import app.zenvator.work.Clock

/**
 * Single process-wide instance, so the store, subscription, timer and disposable given through the
 * setters are shared by every caller.
 */
object InformationUpdater : RemoteStore<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {
  private var scope: Disposable? = null
  private var appState: AppStore? = null
  private var sub: StoreSubscription? = null
  private var timer: Timer? = null
  /**
   * Bound to the main looper, so anything posted through getHandler runs on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())
  private val resourceType = RemoteResourceType.INFORMATION

  override fun getMaxAge(): Long = super.getMaxAge()
  override fun getHandler(): Handler = handler
  override fun setTimer(timer: Timer?) { this.timer = timer }
  override fun getTimer(): Timer? {
    return timer
  }
  override fun setStore(store: AppStore?) { this.appState = store }
  override fun setSubscription(sub: StoreSubscription?) { this.sub = sub }
  override fun setDisposable(disposable: Disposable?) { this.scope = disposable }
  override fun getSubscription(): StoreSubscription? {
    return sub
  }
  override fun getStore(): AppStore? {
    return appState
  }
  override fun shouldRefresh(resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>): Boolean = super.shouldRefresh(resource)
  override fun getLastFetchTime(): Long = super.getLastFetchTime()
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  override fun onAppStart() = super.onAppStart()
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  override fun onAppStop() = super.onAppStop()
  override fun handleEvent(event: ViewEvent, state: AppState) { return super.handleEvent(event, state) }
  override fun retrieveObservable(): Single<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> = super.retrieveObservable()
  override fun isStale(): Boolean = super.isStale()
  override fun getResourceType(): RemoteResourceType = resourceType
  /**
   * Server update time in epoch milliseconds. If meta or updatedAt is missing, it falls back to
   * the current clock time, so that response counts as updated just now.
   */
  override fun getUpdatedAt(resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>): Long = resource.meta?.updatedAt?.time ?: Clock.now()
  override fun stop() = super.stop()
  override fun refresh() = super.refresh()
  override fun setLoading(shouldLoad: Boolean) { return super.setLoading(shouldLoad) }

  override fun retrieveObservable2(): Single<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {
    // With no store or no api, the failure goes out through the Single rather than as a thrown
    // exception.
    val appApi = (appState?.state as AppState?)?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
    return appApi.informationApi.fetch()
  }

  @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
  override fun fetchResource(resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>): Single<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {
    // Only a null store or a null state gives the error Single. A non-null state of another type
    // makes the cast throw instead.
    val state =  appState?.state as AppState? ?: return Single.error(Exception("state isn't initialized"))
    val context = state.context
    // Categories are built first because the information entries are built from them. Reordering
    // these two lines breaks the build of data.
    val cs = InformationCategory.fromResponse(resource)
    val data = Information.fromResource(resource, cs)
    // Entries and categories are saved and dispatched as a pair, and the save comes before the
    // dispatch.
    state.stores.information.save(context, data, cs)
    appState?.dispatch(Action.LoadInformationAction(data, cs))
    // Passes the response through unchanged so the chain goes on with the raw resource.
    return Single.just(resource)
  }

}
