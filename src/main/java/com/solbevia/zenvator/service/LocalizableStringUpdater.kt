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
import com.solbevia.zenvator.api.LocalizableStringsAttributes
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.LocalizableStrings
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Locale
import java.util.Timer
import preferences.setLastModifiedAt
import preferences.setLastUpdatedAt
import app.redux.Subscription as StoreSubscription
import app.sideeffects.RemoteStore
import app.zenvator.work.Clock
import app.text.regex.n_2

/**
 * Single process-wide instance. Unlike the other resources, the payload is one data object, not a
 * list, with no included data.
 */
object LocalizableStringUpdater : RemoteStore<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
  private var scope: Disposable? = null
  private var appState: AppStore? = null
  private var sub: StoreSubscription? = null
  private var timer: Timer? = null
  /**
   * Bound to the main looper, so anything posted through getHandler runs on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())
  private val resourceType = RemoteResourceType.STRING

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

  @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
  override fun fetchResource(resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>): Single<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
    // Only a null store or a null state gives the error Single. A non-null state of another type
    // makes the cast throw instead.
    val state =  appState?.state as AppState? ?: return Single.error(Exception("state isn't initialized"))
    val context = state.context
    val data = LocalizableStrings(resource)
    // Saved before dispatching, so the stored strings are written by the time LoadStringsAction
    // reaches the store.
    state.stores.localizableStrings.save(context, data)
    appState?.dispatch(Action.LoadStringsAction(data))
    return Single.just(resource)
  }

  override fun shouldRefresh(resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>): Boolean = super.shouldRefresh(resource)
  override fun getLastFetchTime(): Long = super.getLastFetchTime()
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  override fun onAppStart() = super.onAppStart()
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  override fun onAppStop() = super.onAppStop()
  override fun handleEvent(event: ViewEvent, state: AppState) { return super.handleEvent(event, state) }
  override fun retrieveObservable(): Single<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> = super.retrieveObservable()
  override fun isStale(): Boolean = super.isStale()
  override fun getResourceType(): RemoteResourceType = resourceType
  /**
   * Server update time in epoch milliseconds. If meta or updatedAt is missing, it falls back to
   * the current clock time.
   */
  override fun getUpdatedAt(resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>): Long = resource.meta?.updatedAt?.time ?: Clock.now()
  override fun stop() = super.stop()
  override fun refresh() = super.refresh()

  override fun setLoading(shouldLoad: Boolean) {
    // With no store set, this returns early and super.setLoading is never called, so the loading
    // flag is left as it was.
    val store = appState ?: return
    // Only the language part of the default locale is used, for example "en" for en_US.
    val language = Locale.getDefault().language
    // Resets the stored timestamps when the saved strings don't match the device language
    if (!n_2.L0(language, (store.state as AppState).strings.locale, false, 2)) {
      val prefs = (store.state as AppState).prefs
      val type = RemoteResourceType.STRING
      // Both timestamps are set to 0 before super.setLoading runs, so the base logic reads the
      // reset values.
      prefs.setLastModifiedAt(type, 0L)
      (store.state as AppState).prefs.setLastUpdatedAt(type, 0L)
    }
    // Reached whether or not the timestamps were reset.
    return super.setLoading(shouldLoad)
  }

  override fun retrieveObservable2(): Single<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
    // With no store or no api, the failure goes out through the Single rather than as a thrown
    // exception.
    val appApi = (appState?.state as AppState?)?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
    // Requests the strings for the "android" platform key.
    return appApi.appApi.fetchStrings("android")
  }

}
