/*
 * Keeps help articles and their categories in sync with the server through the RemoteStore
 * contract. retrieveObservable requests them from the help API, and getUpdatedAt reads the
 * response's modification time. fetchResource builds sorted categories, then sorted helps from
 * them, saves both and dispatches them to the app store. The store property must be set first;
 * while it or its state is null, both request methods return an error Single.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import app.context.util.AppStore
import app.zenvator.work.Clock
import app.sideeffects.RemoteStore
import app.store2.Action
import app.store2.AppState
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HelpAttributes
import com.solbevia.zenvator.api.HelpCategoryAttributes
import com.solbevia.zenvator.api.HelpRelationships
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Help
import com.solbevia.zenvator.model.HelpCategory
import app.redux.Subscription
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Timer

object HelpUpdater : RemoteStore<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> {
    override val resourceType: RemoteResourceType = RemoteResourceType.HELP

    override var store: AppStore? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var subscription: Subscription? = null
    /**
     * The renamed setter avoids a JVM signature clash with the overridden setDisposable, the same
     * way as in DrawableUpdater.
     */
    @set:JvmName("assignDisposable")
    var disposable: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> {
        val appState = store?.state as AppState? ?: return Single.error<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>(
            Exception("ZenvatorApi isn't initialized")
        )
        val api = appState.api ?: return Single.error<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>(
            Exception("ZenvatorApi isn't initialized")
        )
        // getHelps takes no arguments, and its Single is returned without any mapping, so its
        // results and errors pass straight through.
        return api.helpApi.getHelps()
    }

    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>): Long {
        // Without meta or lastModifiedAt, the current Clock time stands in for the modification
        // time.
        return resource.meta?.lastModifiedAt?.time ?: Clock.now()
    }

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    override fun fetchResource(resource: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>): Single<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> {
        val appState = store?.state as AppState? ?: return Single.error(Exception("state isn't initialized"))
        val currentContext = appState.context
        // Categories are built first because createSortedHelps takes them as an argument alongside
        // the response.
        val helpCategories = HelpCategory.createSortedCategories(resource)
        val helps = Help.createSortedHelps(response = resource, categories = helpCategories)
        // Helps and categories are saved in one call before the dispatch, so storage and in-memory
        // state receive the same lists; exceptions from the save escape directly, as the @Throws
        // list declares, not as an error Single.
        appState.stores.helps.saveHelpsAndCategories(currentContext, helps, helpCategories)
        store?.dispatch(Action.LoadHelpAction(helps = helps, categories = helpCategories))
        // The response goes back unchanged in an already-completed Single.
        return Single.just(resource)
    }
}
