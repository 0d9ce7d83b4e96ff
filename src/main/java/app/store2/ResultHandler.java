/*
 * Shared stateless callbacks for RxJava streams and a Play services task, one per kind constant,
 * each turning a result into a store dispatch, a log line or a pass-through value. Store-bound
 * branches read the store from a singleton at call time and do nothing when it is null. The Task
 * listener hands a successful non-null string to ActionRunnable on the main thread.
 */
package app.store2;

import android.os.Handler;
import android.os.Looper;

import app.action.ActionRunnable;
import app.lineup.App;
import app.context.util.AppStore;
import app.logging.Logger;
import app.sideeffects.AppHolder;
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.model.User;
import com.solbevia.zenvator.service.AppVersionChecker;
import com.solbevia.zenvator.service.QuestionnaireSubmitter;
import com.solbevia.zenvator.service.TimetableUpdater;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Behaviour is chosen by kind, and the constants name each one. In accept, kind 8 and any unlisted
 * kind ignore the value. In apply, every kind but 2 returns TRUE. onComplete and run ignore kind.
 */
public final class ResultHandler implements Consumer<Object>, Function<Object, Object>, OnCompleteListener<String>, io.reactivex.functions.Action {
    public static final ResultHandler LOGIN_FAILURE_LOGGER = new ResultHandler(0);
    public static final ResultHandler TASK_RESULT_HANDLER = new ResultHandler(5);
    public static final ResultHandler RESERVATION_FAILURE_LOGGER = new ResultHandler(1);
    public static final ResultHandler APP_VERSION_MAPPER = new ResultHandler(2);
    public static final ResultHandler QUESTIONNAIRE_RESULT_MAPPER = new ResultHandler(3);
    public static final ResultHandler TIMETABLE_UPDATE_NOTIFIER = new ResultHandler(4);
    public static final ResultHandler SIGN_IN_FAILURE_HANDLER = new ResultHandler(6);
    public static final ResultHandler USER_UPDATE_HANDLER = new ResultHandler(7);
    public static final ResultHandler USER_EDIT_FAILURE_HANDLER = new ResultHandler(8);
    /**
     * Only this int distinguishes the shared instances; nothing else is stored, so one instance
     * can be reused across subscriptions.
     */
    public final int kind;

    public ResultHandler(int i) {
        this.kind = i;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            // Kinds 0 and 1 log the value's string form, so a Throwable appears through its
            // toString.
            case 0:
                Logger.log("Failed to login " + value);
                return;
            case 1:
                Logger.log("Failed to retrieve reservation " + value);
                return;
            case 6:
                // The store is fetched when the error arrives; with no store the sign-in failure
                // is dropped silently.
                Throwable signInError = (Throwable) value;
                AppStore store2 = AppHolder.store;
                if (store2 != null) {
                    Intrinsics.checkNotNullExpressionValue(signInError, "it");
                    store2.dispatch(new Action.FailedToSignInAction(signInError));
                    return;
                }
                return;
            case 7:
                APIResource APIResource = (APIResource) value;
                AppStore store = AppHolder.store;
                if (store != null) {
                    Intrinsics.checkNotNullExpressionValue(APIResource, "it");
                    // Builds a User from the whole resource and sends it in
                    // InvalidateTwitterTokenAction.
                    User modifiedUser = new User(APIResource);
                    store.dispatch(new Action.InvalidateTwitterTokenAction(modifiedUser));
                    return;
                }
                return;
            default:
                // The value is not used, yet the cast still throws for a non-null value that is
                // not a Throwable.
                Throwable error = (Throwable) value;
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 2:
                APIResource APIResource = (APIResource) value;
                AppVersionChecker appVersionChecker = AppVersionChecker.INSTANCE;
                Intrinsics.checkNotNullParameter(APIResource, "it");
                Objects.requireNonNull(AppVersionChecker.INSTANCE);
                // Dispatching is a side effect; the resource itself is returned unchanged so the
                // stream continues with it even when no store exists.
                AppStore store = AppVersionChecker.INSTANCE.getStore();
                if (store != null) {
                    store.dispatch(new Action.CheckAppVersionAction(new App((APIResourceData) APIResource.getData())));
                }
                return APIResource;
            default:
                // Requires a non-null Object array; its elements are not read before TRUE is
                // returned.
                Object[] objArr = (Object[]) value;
                QuestionnaireSubmitter questionnaireSubmitter = QuestionnaireSubmitter.INSTANCE;
                Intrinsics.checkNotNullParameter(objArr, "it");
                return Boolean.TRUE;
        }
    }

    @Override
    public void onComplete(Task<String> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            if (str != null) {
                // A zero delay still queues the runnable on the main looper, so it runs after the
                // current main-thread work even when called there; failed tasks and null results
                // post nothing.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new ActionRunnable(str), 0);
            }
        }
    }

    @Override
    public void run() {
        // Reads the resource type from the updater when run fires and dispatches it only if a
        // store exists.
        Objects.requireNonNull(TimetableUpdater.INSTANCE);
        AppStore store = TimetableUpdater.INSTANCE.getStore();
        if (store != null) {
            store.dispatch(new Action.RetrievedRemoteResourceAction(TimetableUpdater.INSTANCE.getResourceType()));
        }
    }
}
