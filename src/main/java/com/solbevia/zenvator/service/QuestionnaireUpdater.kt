/*
 * Keeps the questionnaire definitions in step with the server as a RemoteStore singleton:
 * retrieveObservable requests the questionnaire list, fetchResource converts it to Questionnaire
 * models, saves them with the app context and dispatches them, and getUpdatedAt reports the
 * modification time. Event handling, fetchIfWaiting and start and stop go to the RemoteStore
 * defaults with no forced refreshes of their own, unlike the pass updater. The store must be set
 * first; a null store or api yields an error Single instead of a request.
 */
package com.solbevia.zenvator.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.store2.Action
import app.store2.AppState
import app.store2.ViewEvent
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.QuestionnaireAttributes
import com.solbevia.zenvator.api.QuestionnaireRelationships
import com.solbevia.zenvator.model.Questionnaire
import app.context.util.AppStore
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.redux.Subscription
import app.sideeffects.RemoteStore
import java.util.Date
import java.util.Timer

object QuestionnaireUpdater : RemoteStore<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.QUESTIONNAIRE
    override var store: AppStore? = null

    /**
     * Receives the disposable handed over through setDisposable.
     */
    var listener: Disposable? = null

    override fun setDisposable(disposable: Disposable) {
        listener = disposable
    }
    override val handler = Handler(Looper.getMainLooper())
    override var timer: Timer? = null
    override var subscription: Subscription? = null

    override fun fetchIfWaiting(refresh: Boolean) = super.fetchIfWaiting(refresh)
    override fun handleEvent(event: ViewEvent, state: AppState)
            = super.handleEvent(event, state)

    /**
     * The annotations let a registered lifecycle observer route app start and stop to the
     * RemoteStore defaults.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()

    override fun fetchResource(resource: APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>): Single<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>> {
        val state = store?.state
                ?: return Single.error(Exception("state isn't initialized"))
        val context = state.context
        // A new APIResource is built from the response's data, included and meta for the
        // conversion, while the Single still returns the original resource.
        val questionnaires = Questionnaire.fromApiResponse(APIResource(resource.data, resource.included, resource.meta))
        // The same list is saved before it is dispatched, so the store and the app state get
        // identical questionnaires.
        state.stores.questionnaireStore.saveQuestionnaires(context, questionnaires)
        store?.dispatch(Action.LoadQuestionnairesAction(questionnaires))
        return Single.just(resource)
    }

    override fun getUpdatedAt(resource: APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>): Long {
        val meta = resource.meta?.lastModifiedAt
        // A response without lastModifiedAt is stamped with the current time in milliseconds.
        return meta?.time ?: Date().time
    }

    override fun retrieveObservable(): Single<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>> {
        // Store and api are checked in one chain, so either being null gives the same message.
        val api = store?.state?.api
                ?: return Single.error(Exception("ZenvatorApi isn't initialized"))
        return api.questionnaireApi.getQuestionnaires()
    }
}
