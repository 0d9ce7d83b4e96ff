/*
 * Keeps the app's localizable strings in sync as a RemoteStore singleton. retrieveObservable
 * requests the strings for the "android" platform. fetchResource wraps the response in
 * LocalizableStrings, saves it and dispatches LoadStringsAction. fetchIfWaiting adds one step
 * before delegating: when the device language differs from the locale of the strings in state, it
 * zeroes the stored last-modified and last-updated timestamps for the STRING resource type. The
 * remaining overrides mostly forward to RemoteStore's defaults. Every path reads the AppStore held
 * in store.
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
import com.solbevia.zenvator.api.LocalizableStringsAttributes
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.LocalizableStrings
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Locale
import java.util.Timer
import app.helpers.setLastModifiedAt
import app.helpers.setLastUpdatedAt
import app.redux.Subscription as StoreSubscription
import app.sideeffects.RemoteStore
import app.zenvator.work.Clock

object LocalizableStringUpdater : RemoteStore<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
  /**
   * Overwritten by each setDisposable call.
   */
  private var scope: Disposable? = null
  override var store: AppStore? = null
  override var subscription: StoreSubscription? = null
  override var timer: Timer? = null
  /**
   * Posts through this handler run on the main thread, since it uses the main looper.
   */
  override val handler = Handler(Looper.getMainLooper())
  override val resourceType = RemoteResourceType.STRING

  override fun setDisposable(disposable: Disposable) { this.scope = disposable }

  @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
  override fun fetchResource(resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>): Single<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
    // If store is null, the cast gives null and the method returns Single.error.
    val state =  store?.state as AppState? ?: return Single.error(Exception("state isn't initialized"))
    val context = state.context
    // The whole response, including its meta, is handed to the LocalizableStrings constructor.
    val data = LocalizableStrings(resource)
    // Saves before dispatching, so the persisted strings and the state hold the same object.
    state.stores.localizableStrings.saveLocalizableStrings(context, data)
    store?.dispatch(Action.LoadStringsAction(data))
    // The raw resource, not the wrapped strings, is what the Single emits.
    return Single.just(resource)
  }

  /**
   * Forwards to RemoteStore, as do the other single-line super overrides below.
   */
  override fun shouldRefresh(resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>): Boolean = super.shouldRefresh(resource)
  override val lastUpdatedAt: Long get() = super.lastUpdatedAt
  /**
   * Run on ON_START and ON_STOP of any lifecycle this object is registered with.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  override fun onAppStart() = super.onAppStart()
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  override fun onAppStop() = super.onAppStop()
  override fun handleEvent(event: ViewEvent, state: AppState) { return super.handleEvent(event, state) }
  override fun shouldReload(): Boolean = super.shouldReload()
  /**
   * Falls back to Clock.now() when meta or its lastModifiedAt is null; otherwise it uses that
   * timestamp's time value.
   */
  override fun getUpdatedAt(resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>): Long = resource.meta?.lastModifiedAt?.time ?: Clock.now()
  override fun stop() = super.stop()
  override fun refresh() = super.refresh()

  override fun fetchIfWaiting(shouldLoad: Boolean) {
    // With no store set, this returns early and super.fetchIfWaiting is never called, so the loading
    // flag is left as it was.
    val store = this.store ?: return
    // Only the language code from the default locale is compared; the country part is ignored.
    val language = Locale.getDefault().language
    // Resets the stored timestamps when the saved strings don't match the device language
    if (!language.equals((store.state as AppState).strings.locale, false)) {
      val prefs = (store.state as AppState).sharedPreferences
      val type = RemoteResourceType.STRING
      // Both timestamps are set to 0 for STRING before the delegated call, so that call runs after
      // the reset.
      prefs.setLastModifiedAt(type, 0L)
      (store.state as AppState).sharedPreferences.setLastUpdatedAt(type, 0L)
    }
    return super.fetchIfWaiting(shouldLoad)
  }

  override fun retrieveObservable(): Single<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
    val appApi = (store?.state as AppState?)?.api ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
    // The platform is passed as the fixed string "android".
    return appApi.appApi.getAppStrings("android")
  }

}
