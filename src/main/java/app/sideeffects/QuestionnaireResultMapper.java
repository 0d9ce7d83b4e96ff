/*
 * Fetches stored questionnaire answers from the API and turns them into QuestionnaireResult
 * objects, loading answer images where the server copy is newer than the local one. Kind 0 is the
 * entry point: it takes a Boolean trigger, finds the questionnaire API through
 * QuestionnaireSubmitter's state holder and flat-maps the answer request into a new kind 1 mapper.
 * Kind 1 groups the answers into results and builds one stream per answer that yields either a
 * loaded image or Optional.EMPTY. It then combines those streams and hands them to a
 * TaskDispatcher together with the results.
 */
package app.sideeffects;

import android.content.Context;

import app.analytics.Optional;
import app.api.ApiClient;
import app.api.QuestionnaireApi;
import kotlin.collections.CollectionsKt;
import app.dispatch.TaskDispatcher;
import io.reactivex.functions.Function;
import app.lineup.QuestionnaireResultKey;
import app.redux.Store;
import io.reactivex.Observable;
import app.store.AppStores;
import app.store.QuestionnaireResultStore;
import app.store2.AppState;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.api.ImageAttribute;
import com.solbevia.zenvator.api.QuestionnaireAnswerAttributes;
import com.solbevia.zenvator.api.QuestionnaireAnswerRelationships;
import com.solbevia.zenvator.model.Image;
import com.solbevia.zenvator.model.QuestionnaireAnswer;
import com.solbevia.zenvator.model.QuestionnaireResult;
import com.solbevia.zenvator.service.QuestionnaireSubmitter;
import com.solbevia.zenvator.service.UpdaterService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

public final class QuestionnaireResultMapper implements Function {
    public final int kind;
    public final Context context;

    public QuestionnaireResultMapper(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;

        // kind 0: retrieve the stored answers, other kinds: map the retrieved answers to results
        if (kind == 0) {
            Context context = this.context;
            // The Boolean's value is only checked for null; any emission starts a fetch.
            Boolean enabled = (Boolean) o;
            QuestionnaireSubmitter instance = QuestionnaireSubmitter.INSTANCE;

            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullParameter(enabled, "it");
            Store store = QuestionnaireSubmitter.INSTANCE.getStateHolder();
            Observable single;

            // A missing store, API client or questionnaire API each yield an empty Observable,
            // which completes without emitting, so downstream sees no results rather than an
            // error.
            if (store == null) {
                single = Observable.empty();

                Intrinsics.checkNotNullExpressionValue(single, "empty()");
            } else {
                ApiClient apiClient = ((AppState) store.getState()).getApi();
                QuestionnaireApi questionnaireApi;

                if (apiClient == null) {
                    questionnaireApi = null;
                } else {
                    questionnaireApi = apiClient.getQuestionnaireApi();
                }

                if (questionnaireApi == null) {
                    single = Observable.empty();

                    Intrinsics.checkNotNullExpressionValue(single, "empty()");
                } else {
                    // The answers request is a Single; flatMapObservable hands its APIResource to
                    // a kind 1 mapper built with the same Context, which the bitmap loading below
                    // needs.
                    single = questionnaireApi.getQuestionnaireAnswers().flatMapObservable(new QuestionnaireResultMapper(context, 1));

                    Intrinsics.checkNotNullExpressionValue(single, "api.retrieveAnswers()\n  \u2026ults, it) }\n            }");
                }
            }

            return single;
        }

        Context context1 = this.context;
        APIResource res = (APIResource) o;
        QuestionnaireSubmitter instance = QuestionnaireSubmitter.INSTANCE;

        Intrinsics.checkNotNullParameter(context1, "$context");
        Intrinsics.checkNotNullParameter(res, "res");

        Objects.requireNonNull(QuestionnaireResult.Companion);

        // First pass builds one key per answer from questionnaire id, category and ticket id,
        // using a null ticket when the answer has no relationships.
        Iterable data = (Iterable) res.getData();
        ArrayList keys = new ArrayList<>();
        for (APIResourceData item : (Iterable<APIResourceData>) data) {
            QuestionnaireAnswerAttributes attributes = (QuestionnaireAnswerAttributes) item.getAttributes();
            QuestionnaireAnswerRelationships relationships = (QuestionnaireAnswerRelationships) item.getRelationships();
            keys.add(new QuestionnaireResultKey(attributes.getQuestionnaireId(), attributes.getCategory(),
                    relationships == null ? null : relationships.ticketId()));
        }
        // distinct keeps the first occurrence of each equal key in order, so results come out in
        // the order their key first appears among the answers.
        Iterable result = CollectionsKt.distinct(keys);

        ArrayList cols = new ArrayList<>();
        for (QuestionnaireResultKey key : (Iterable<QuestionnaireResultKey>) result) {
            int questionnaireId5 = key.getQuestionnaireId();
            String category5 = key.getCategory();
            Integer ticketId5 = key.getTicketId();

            // answers that belong to the current questionnaire, category and ticket
            ArrayList matched = new ArrayList<>();
            // Each key rescans the whole answer list, so this grouping costs keys times answers
            // comparisons.
            for (Object element : (Iterable) res.getData()) {
                APIResourceData it = (APIResourceData) element;
                Intrinsics.checkNotNullParameter(it, "data");
                QuestionnaireAnswerAttributes attributes = (QuestionnaireAnswerAttributes) it.getAttributes();
                boolean matches;
                // Matching compares the fields directly. With answers (1, "a", null), (1, "a",
                // null), (1, "b", 7), the key (1, "a", null) collects the first two. areEqual
                // treats two null ticket ids as equal.
                if (key.getQuestionnaireId() == attributes.getQuestionnaireId() && Intrinsics.areEqual(key.getCategory(), attributes.getCategory())) {
                    QuestionnaireAnswerRelationships relationships = (QuestionnaireAnswerRelationships) it.getRelationships();
                    matches = Intrinsics.areEqual(key.getTicketId(), relationships == null ? null : relationships.ticketId());
                } else {
                    matches = false;
                }
                if (matches) {
                    matched.add(element);
                }
            }

            ArrayList answerToStore = new ArrayList<>();

            for (APIResourceData it : (ArrayList<APIResourceData>) matched) {
                Objects.requireNonNull(QuestionnaireAnswer.Companion);

                Intrinsics.checkNotNullParameter(it, "data");
                QuestionnaireAnswerAttributes attributes = (QuestionnaireAnswerAttributes) it.getAttributes();
                String valueId = attributes.getName();
                QuestionnaireAnswer answer;
                String value;

                // An answer without a name or without a value is dropped, so a result's answer
                // list can be empty even though its key came from a real answer.
                if (valueId != null && (value = attributes.getValue()) != null) {
                    answer = new QuestionnaireAnswer(valueId, value,
                            attributes.getGroup(), attributes.getCreatedAt(), attributes.getUpdatedAt());
                } else {
                    answer = null;
                }

                if (answer != null) {
                    answerToStore.add(answer);
                }
            }

            ArrayList answers = new ArrayList<>(answerToStore);

            // Each result gets its own list copied from the collected answers, and every result
            // built here passes the constant true flag.
            cols.add(new QuestionnaireResult(questionnaireId5, category5, ticketId5, answers, true));
        }

        Objects.requireNonNull(QuestionnaireSubmitter.INSTANCE);

        Iterable fetched = (Iterable) res.getData();
        ArrayList streams = new ArrayList<>();

        // Second pass builds one single-value stream per answer, in data order, each pairing the
        // raw answer with either a loaded image or Optional.EMPTY.
        for (APIResourceData _data : (Iterable<APIResourceData>) fetched) {
            UpdaterService updateQuestionnaires = QuestionnaireSubmitter.INSTANCE;
            Objects.requireNonNull(updateQuestionnaires);

            QuestionnaireAnswerAttributes attributes = (QuestionnaireAnswerAttributes) _data.getAttributes();
            String id = attributes.getName();
            Observable answerToSubmit;

            // The name is the id used to find the stored answer below, so without it no comparison
            // is possible and no image is loaded.
            if (id == null) {
                Pair pair2 = new Pair<>(_data, Optional.EMPTY);

                answerToSubmit = Observable.just(pair2);
            } else {
                ImageAttribute image2 = attributes.getImage();

                Image imageObj;

                if (image2 == null) {
                    imageObj = null;
                } else {
                    imageObj = new Image(image2);
                }

                if (imageObj == null) {
                    Pair pair2 = new Pair<>(_data, Optional.EMPTY);

                    answerToSubmit = Observable.just(pair2);
                } else {
                    QuestionnaireAnswerAttributes keyAttributes = (QuestionnaireAnswerAttributes) _data.getAttributes();
                    QuestionnaireAnswerRelationships ticket = (QuestionnaireAnswerRelationships) _data.getRelationships();
                    QuestionnaireResultKey key = new QuestionnaireResultKey(keyAttributes.getQuestionnaireId(), keyAttributes.getCategory(),
                            ticket == null ? null : ticket.ticketId());

                    Store stateHolder = updateQuestionnaires.getStateHolder();
                    QuestionnaireResult answer;
                    AppState state;
                    AppStores stores;
                    QuestionnaireResultStore preferenceStore;

                    // The stored result is looked up through the submitter's state holder; any
                    // missing link in that chain counts as no stored result.
                    if (stateHolder != null && (state = (AppState) stateHolder.getState()) != null && (stores = state.getStores()) != null
                            && (preferenceStore = stores.getPreferenceStore()) != null) {
                        answer = preferenceStore.findResult(key);
                    } else {
                        answer = null;
                    }

                    Date savedUpdateDate;
                    QuestionnaireAnswer answer2;

                    if (answer != null && (answer2 = answer.findAnswer(id)) != null) {
                        savedUpdateDate = answer2.getUpdatedAt();
                    } else {
                        savedUpdateDate = null;
                    }

                    Date dateAttr = savedUpdateDate;

                    if (dateAttr == null) {
                        // With no stored answer or stored date the comparison uses the epoch, so
                        // any server timestamp after it triggers a load.
                        dateAttr = new Date(0L);
                    }

                    // only answers newer than the stored ones load their image
                    if (((QuestionnaireAnswerAttributes) _data.getAttributes()).getUpdatedAt().compareTo(dateAttr) <= 0) {
                        Pair pair2 = new Pair<>(_data, Optional.EMPTY);

                        answerToSubmit = Observable.just(pair2);
                    } else {
                        // loadBitmap uses the Context held by this mapper, and each loaded bitmap
                        // is mapped through a TaskDispatcher built from this answer's data.
                        Observable single3 = imageObj.loadBitmap(context1).toObservable();
                        TaskDispatcher dispatcher = new TaskDispatcher(_data);

                        answerToSubmit = single3.map(dispatcher);
                    }
                }
            }
            streams.add(answerToSubmit);
        }

        // combineLatest emits once every stream has emitted; since each stream here yields one
        // value, the result is a single list in answer order. With no answers the stream list is
        // empty and RxJava completes the combined Observable without emitting.
        Observable combine = Observable.combineLatest(streams, values -> Arrays.asList(values));

        Intrinsics.checkNotNullExpressionValue(combine, "combineLatest(response.d\u2026ap>> }.toList()\n        }");
        // The grouped results reach the final TaskDispatcher through its constructor, while the
        // combined list arrives as the mapped value.
        TaskDispatcher resultDispatcher = new TaskDispatcher(cols);
        return combine.map(resultDispatcher);
    }
}
