/*
 * Refreshes the timetable from timetableApi as a RemoteStore singleton and keeps items marked
 * isLiked in the local database liked across the refresh. fetchResource needs a database: it
 * parses the response into a Timetable, flags the liked ids, then chains TimetableReplacer,
 * TimetableBuilder and a LoadTimetableAction dispatch into one Single that emits the original
 * resource. When that chain ends by success, error or disposal, RetrievedRemoteResourceAction for
 * this resourceType is dispatched. retrieveObservable and getUpdatedAt follow the same pattern as
 * the other updaters.
 */
package com.solbevia.zenvator.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.TimetableData
import com.solbevia.zenvator.api.TimetableIncludedData
import com.solbevia.zenvator.model.LineupSectionedBy
import app.store2.AppState
import app.store2.Action
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.lineup.AppState as LineupState
import app.lineup.Timetable
import lineup.TimetableReplacer
import app.redux.Subscription
import app.sideeffects.RemoteStore
import app.sideeffects.TimetableBuilder
import app.context.util.AppStore
import app.zenvator.work.Clock
import java.util.Timer

object TimetableUpdater : RemoteStore<APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>> {

    override var store: AppStore? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    /**
     * Renamed so the setter does not clash on the JVM with setDisposable below.
     */
    @set:JvmName("assignDisposable")
    var disposable: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }
    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.TIMETABLE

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

    override fun fetchResource(resource: APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>): Single<*> {
        return store?.state?.let {
            val context = it.context
            // A null database ends here before any parsing; this branch has no doFinally, so
            // RetrievedRemoteResourceAction is not dispatched for it.
            if (it.database == null) {
                Single.error(Exception("database isn't initialized"))
            } else {
                // Favorites are marked before the timetable reaches TimetableReplacer, so the
                // replaced timetable already carries isLiked.
                val timetable = Timetable(resource, context)
                // Flag the items the user has liked in the freshly parsed timetable
                timetable.findIndices(getFavoriteItemIds(it)).forEach { timetableItemIndex ->
                    timetable.getTimetableItem(timetableItemIndex).isLiked = true
                }

                // Read from the tenant at call time and handed to the builder later, when the
                // chain runs.
                val sectionedBy = it.tenant.lineupSectionedBy
                // Nothing in this chain runs until subscription: the TimetableReplacer Callable
                // runs first and its result is discarded, then TimetableBuilder yields the lineup
                // state and timetable pair that gets dispatched. Because the first flatMap names
                // its parameter _, the it inside it still refers to the AppState from let.
                Single.fromCallable(TimetableReplacer(it, timetable))
                        .flatMap { _ -> createTimetableStream(it, sectionedBy, context) }
                        .flatMap { pair ->
                            store?.dispatch(Action.LoadTimetableAction(pair.first, pair.second))
                            // The chain emits the resource passed in, not the built timetable.
                            Single.just(resource)
                        }
                        .doFinally { store?.dispatch(Action.RetrievedRemoteResourceAction(resourceType)) }
            }
        } ?: Single.error<Any>(Exception("state isn't initialized"))
    }

    /**
     * TimetableBuilder becomes the Single's onSubscribe, so each subscription runs a new build.
     */
    fun createTimetableStream(state: AppState, sectionedBy: LineupSectionedBy, context: Context): Single<Pair<LineupState, Timetable>> {
        return Single.create(TimetableBuilder(state, context, sectionedBy))
    }

    override fun retrieveObservable(): Single<APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>> {
        // A missing api yields an error Single rather than an exception.
        return store?.state?.api?.let {
            it.timetableApi.getTimetables()
        } ?: Single.error(Exception("ZenvatorApi isn't initialized"))
    }

    override fun getUpdatedAt(resource: APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>): Long {
        // Falls back to Clock.now() when meta or lastModifiedAt is absent.
        return resource.meta?.lastModifiedAt?.time ?: Clock.now()
    }

    /**
     * Runs synchronously inside fetchResource, before its Single is returned. It keeps the id of
     * every DAO row with isLiked set, in getAll order; for example, rows 3 liked, 5 not and 8
     * liked give [3, 8]. With no database it returns an empty list, so no item is flagged.
     */
    fun getFavoriteItemIds(state: AppState): List<Int> {
        val db = state.database ?: return emptyList()
        return db.timetableItemDao().getAll().filter { it.isLiked }.map { it.id }
    }
}
