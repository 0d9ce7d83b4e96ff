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
import app.store2.ResultHandler
import io.reactivex.Single
import lg.b_2
import app.lineup.AppState as LineupState
import app.lineup.Timetable
import lineup.TimetableReplacer
import app.redux.Subscription
import app.sideeffects.RemoteStore
import app.sideeffects.TimetableBuilder
import app.context.util.AppStore
import app.context.util.ErrorFlowables
import app.dispatch.TaskDispatcher
import tg.c_2
import util.Timestamps
import java.util.Timer

object TimetableUpdater : RemoteStore<APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>> {

    override var stateHolder: AppStore? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override var disposable: b_2? = null
    override val handler: Handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.TIMETABLE

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    /**
     * Fails without parsing when the state or the database is missing, so the favorite lookup
     * below always has a database.
     */
    override fun fetchResource(resource: APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>): Single<*> {
        return stateHolder?.state?.let {
            val context = it.context
            if (it.database == null) {
                ErrorFlowables.createFailure("database isn't initialized", "error(Exception(\"database isn't initialized\"))")
            } else {
                // Favorites are marked before the timetable reaches TimetableReplacer, so the
                // replaced timetable already carries markerToSpot.
                val timetable = Timetable(resource, context)
                // Flag the items the user has liked in the freshly parsed timetable
                timetable.findIndices(getFavoriteItemIds(it)).forEach { timetableItemIndex ->
                    timetable.getTimetableItem(timetableItemIndex).markerToSpot = true
                }

                // The tenant's sectioning setting decides how TimetableBuilder groups the lineup.
                val sectionedBy = it.tenant.lineupSectionedBy
                c_2(TimetableReplacer(it, timetable))
                        .j(TimetableBuilder(it, sectionedBy, context))
                        .j(TaskDispatcher(resource))
                        .f(ResultHandler.TASK_RESULT_HANDLER)
            }
        } ?: ErrorFlowables.createFailure("state isn't initialized", "error(Exception(\"state isn't initialized\"))")
    }

    fun createTimetableStream(state: AppState, sectionedBy: LineupSectionedBy, context: Context): Single<dh.g_2<LineupState, Timetable>> {
        return c_2(TimetableBuilder(state, context, sectionedBy))
    }

    override fun fetchObservable(): Single<APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>> {
        return stateHolder?.state?.api?.let {
            it.timetableApi.fetch()
        } ?: ErrorFlowables.createFailure("ZenvatorApi isn't initialized", "error(Exception(\"ZenvatorApi isn't initialized\"))")
    }

    override fun lastModifiedAt(resource: APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>): Long {
        return resource.meta?.updatedAt?.time ?: Timestamps.defaultTimestamp()
    }

    /**
     * Returns an empty list when there is no database. Otherwise it loads every item and filters
     * in memory, e.g. ids 3 (liked), 5 and 8 (liked) give [3, 8].
     */
    fun getFavoriteItemIds(state: AppState): List<Int> {
        val db = state.database ?: return emptyList()
        return db.timetableItemDao().getAll().filter { it.isLiked }.map { it.id }
    }
}
