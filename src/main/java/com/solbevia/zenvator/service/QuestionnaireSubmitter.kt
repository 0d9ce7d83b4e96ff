/*
 * Uploads questionnaire results that were stored locally but not yet submitted, then reloads the
 * server's answers and writes them back to the preference store. For each unsubmitted result,
 * fetch maps every answer to a parameter Observable. An answer named image with value true first
 * has its stored bitmap compressed to JPEG and sent through a direct upload, which yields a signed
 * id. The answers are zipped into one create call per result, and each successful call rewrites
 * that result with isSubmitted set. The per-result streams are zipped again, and only when every
 * one emits does fetchAnswers run and its output get saved. The listener field holds the running
 * chain, and onStateChanged starts it on subscribe, back and open events.
 */
package com.solbevia.zenvator.service

import android.content.Context
import app.api.DirectUploadApi
import app.lineup.CallbackAdapter
import app.sideeffects.QuestionnaireResultMapper
import app.store.QuestionnaireResultStore
import app.store2.AppState
import app.store2.ViewEvent
import com.solbevia.zenvator.api.CreateDirectUploadParams
import com.solbevia.zenvator.api.DirectUploadBlob
import com.solbevia.zenvator.api.QuestionnaireAPIParams
import com.solbevia.zenvator.api.QuestionnaireAnswerParam
import app.helpers.compressToJpeg
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.rx.applySchedulers

object QuestionnaireSubmitter : UpdaterService() {
    /**
     * Holds the running submit-and-reload chain so the next fetch can dispose it.
     */
    var listener: Disposable? = null

    override fun fetch(refresh: Boolean) {
        val handler = stateHolder
        // Without a context or preference store, the call returns at once and nothing is sent.
        val context = handler?.state?.context ?: return
        val preferenceStore = handler?.state?.stores?.preferenceStore ?: return
        val single: Observable<Boolean> = if (handler == null) {
            Observable.just(true)
        } else {
            // A null result list counts as empty. With nothing unsubmitted, the stream is a single
            // true, so the reload still runs.
            val list = (handler.state.stores.preferenceStore.loadResults() ?: ArrayList()).filter { !it.isSubmitted }
            if (list.isEmpty()) {
                Observable.just(true)
            } else {
                // Each unsubmitted result is sent on its own, then all are awaited together
                val singles = list.map { result ->
                    val resultHolder = stateHolder
                    // A missing store, a user without an id or a missing questionnaire api each
                    // fail that result's stream. That failure fails the outer zip and skips the
                    // reload.
                    when {
                        resultHolder == null -> {
                            Observable.error<Boolean>(Exception("No store"))
                        }
                        resultHolder.state.user.hasEmptyId -> {
                            Observable.error<Boolean>(Exception("Need login"))
                        }
                        else -> {
                            val questionnaireApi = resultHolder.state.api?.questionnaireApi
                            if (questionnaireApi == null) {
                                Observable.error<Boolean>(Exception("No api"))
                            } else {
                                // The summary key addresses the stored bitmaps and gives the
                                // questionnaire id for the upload name.
                                val key = result.toSummary()
                                val answers = result.answers.map { answer ->
                                    val bitmapQueryable: Observable<QuestionnaireAnswerParam> =
                                            if (answer.name == "image" && answer.value == "true") {
                                                val answerHolder = stateHolder
                                                val answerContext = answerHolder?.state?.context
                                                // Without a context no bitmap can be loaded, so the
                                                // answer is sent with null, like a plain answer.
                                                if (answerContext == null) {
                                                    val param = answer.toParam(null)
                                                    Observable.just(param)
                                                } else {
                                                    val bitmap = answerHolder?.state?.stores?.preferenceStore
                                                            ?.loadBitmap(answerContext, key, answer.name)
                                                    // The questionnaire id and answer name are joined
                                                    // with an underscore; for example, id 5 and answer
                                                    // image give the name 5_image.
                                                    val path = "${key.questionnaireId}_" + answer.name
                                                    val api = stateHolder?.state?.api
                                                    // Uploads the image answer and yields its signed id
                                                    val single: Observable<String> = if (api == null) {
                                                        // With no api this stream completes without a value.
                                                        // The map then never runs and both zips complete
                                                        // without emitting, so the result stays unsubmitted
                                                        // and the reload does not run.
                                                        Observable.empty()
                                                    } else {
                                                        val bytes = bitmap?.compressToJpeg()
                                                        // A missing bitmap, a failed compression or a null
                                                        // checksum all yield an empty string instead of
                                                        // failing the result.
                                                        if (bytes == null) {
                                                            Observable.just("")
                                                        } else {
                                                            val checksum = DirectUploadApi.computeMd5Base64(bytes)
                                                            if (checksum == null) {
                                                                Observable.just("")
                                                            } else {
                                                                val blob = DirectUploadBlob(path, "image/jpeg", bytes.size, checksum)
                                                                // The upload is created first, and the bytes are
                                                                // then sent with the returned direct upload data.
                                                                // The emitted value is the signed id from the
                                                                // creation response.
                                                                api.storageApi.createDirectUpload(CreateDirectUploadParams(blob, true))
                                                                        .flatMap { r -> DirectUploadApi.buildUploadRequest(r.directUpload, bytes).map { r.signedId } }
                                                                        .toObservable()
                                                            }
                                                        }
                                                    }
                                                    // The signed id, or the empty string, is passed to
                                                    // toParam where plain answers pass null.
                                                    single.map { answer.toParam(it) }
                                                }
                                            } else {
                                                val param = answer.toParam(null)
                                                Observable.just(param)
                                            }
                                    bitmapQueryable
                                }
                                // Zip waits for every answer parameter, casts the array back to a
                                // typed list, and only then sends one create request for the whole
                                // result.
                                Observable.zip(answers) { values -> values.map { it as QuestionnaireAnswerParam } }
                                        .flatMap { params -> questionnaireApi.createQuestionnaireAnswers(QuestionnaireAPIParams(result.questionnaireId, result.category, result.ticketId, ArrayList(params))).toObservable() }
                                        .map {
                                            // The result is marked submitted only after the create
                                            // call emits. A failed request leaves it unsubmitted,
                                            // so the next fetch picks it up again.
                                            resultHolder.state.stores.preferenceStore.saveResult(result.copy(isSubmitted = true))
                                            true
                                        }
                            }
                        }
                    }
                }
                // The combined value is always true, and any failed result fails the combined
                // stream.
                Observable.zip(singles) { true }
            }
        }
        // A submission still in flight is disposed, so only this run marks and reloads the results.
        listener?.dispose()
        // Errors go to the empty handler and change nothing stored; only a successful reload
        // reaches save.
        listener = single.flatMap { fetchAnswers(context) }
                .applySchedulers()
                .subscribe({ preferenceStore.save(context, it) }, { })
    }

    /** The server's answers of this user, with the pictures newer than the stored ones (QuestionnaireResultMapper). */
    private fun fetchAnswers(context: Context) = QuestionnaireResultMapper(context, 0).apply(true) as Observable<*>

    /** Stores the reloaded answers and writes their pictures (CallbackAdapter kind 14). */
    private fun QuestionnaireResultStore.save(context: Context, answers: Any) = CallbackAdapter(this, context).accept(answers)

    override fun onStateChanged(event: ViewEvent, state: AppState) {
        super.onStateChanged(event, state)
        // Every event still gets the UpdaterService default handling; these three events also
        // start a submission.
        if (event is ViewEvent.Subscribe || event is ViewEvent.Back || event is ViewEvent.Open) {
            fetch(true)
        }
    }
}
