package app.store2;

import android.os.Handler;
import android.os.Looper;

import app.action.ActionRunnable;
import app.lineup.App;
import app.logging.Logger;
import app.reservation.ReservationSpaceFragment;
import app.sideeffects.AppHolder;
import app.store.Store;
import app.useredit.UserEditFragment;
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.model.User;
import com.solbevia.zenvator.service.AppVersionChecker;
import com.solbevia.zenvator.service.QuestionnaireSubmitter;
import com.solbevia.zenvator.service.TimetableUpdater;
import dd.f_2;
import w8.c_2;
import w8.g_2;

import java.util.Objects;

/**
 * Behaviour is chosen by kind, and the constants name each one. In b, kind 8 and any unlisted kind
 * ignore the value. In apply_2, every kind but 2 returns TRUE. l and run ignore kind.
 */
public final class ResultHandler implements mg.d_2, mg.e_2, c_2, mg.a_2 {
    public static final ResultHandler LOGIN_FAILURE_LOGGER = new ResultHandler(0);
    public static final ResultHandler TASK_RESULT_HANDLER = new ResultHandler(5);
    public static final ResultHandler RESERVATION_FAILURE_LOGGER = new ResultHandler(1);
    public static final ResultHandler APP_VERSION_MAPPER = new ResultHandler(2);
    public static final ResultHandler QUESTIONNAIRE_RESULT_MAPPER = new ResultHandler(3);
    public static final ResultHandler TIMETABLE_UPDATE_NOTIFIER = new ResultHandler(4);
    public static final ResultHandler SIGN_IN_FAILURE_HANDLER = new ResultHandler(6);
    public static final ResultHandler USER_UPDATE_HANDLER = new ResultHandler(7);
    public static final ResultHandler USER_EDIT_FAILURE_HANDLER = new ResultHandler(8);
    public final int kind;

    public ResultHandler(int i) {
        this.kind = i;
    }

    @Override
    public void b(Object value) {
        switch (this.kind) {
            case 0:
                Logger.log(f_2.t("Failed to login ", (Throwable) value));
                return;
            case 1:
                ReservationSpaceFragment.Companion companion = ReservationSpaceFragment.Companion;
                Logger.log(f_2.t("Failed to retrieve reservation ", (Throwable) value));
                return;
            case 6:
                Throwable signInError = (Throwable) value;
                // With no store set, the sign-in failure is dropped silently.
                Store store2 = AppHolder.store;
                if (store2 != null) {
                    f_2.i(signInError, "it");
                    store2.dispatch(new Action.FailedToSignInAction(signInError));
                    return;
                }
                return;
            case 7:
                APIResource APIResource = (APIResource) value;
                // The response is turned into a User and dispatched only when a store exists.
                // Otherwise the result is discarded.
                Store store = AppHolder.store;
                if (store != null) {
                    f_2.i(APIResource, "it");
                    User modifiedUser = new User(APIResource);
                    store.dispatch(new Action.InvalidateTwitterTokenAction(modifiedUser));
                    return;
                }
                return;
            default:
                // The error is not used here.
                Throwable error = (Throwable) value;
                UserEditFragment.Companion companion2 = UserEditFragment.Companion;
                return;
        }
    }

    @Override
    public Object apply_2(Object value) {
        switch (this.kind) {
            case 2:
                APIResource APIResource = (APIResource) value;
                AppVersionChecker appVersionChecker = AppVersionChecker.instance;
                f_2.j(APIResource, "it");
                Objects.requireNonNull(AppVersionChecker.instance);
                // The dispatch happens only when stateCallback is set. The response is returned
                // unchanged either way, so the chain continues.
                Store store = AppVersionChecker.stateCallback;
                if (store != null) {
                    store.dispatch(new Action.CheckAppVersionAction(new App((APIResourceData) APIResource.data)));
                }
                return APIResource;
            default:
                Object[] objArr = (Object[]) value;
                QuestionnaireSubmitter questionnaireSubmitter = QuestionnaireSubmitter.instance;
                f_2.j(objArr, "it");
                // The array contents are discarded, and the result is always TRUE.
                return Boolean.TRUE;
        }
    }

    @Override
    public void l(g_2 task) {
        f_2.j(task, "task");
        // Only a successful task with a non-null String result posts an ActionRunnable. A zero
        // delay still defers it to a later main-looper turn, even when called on the main thread.
        if (task.m()) {
            String str = (String) task.i();
            if (str != null) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new ActionRunnable(str), 0);
            }
        }
    }

    @Override
    public void run() {
        // Nothing is dispatched until stateHolder is set.
        Objects.requireNonNull(TimetableUpdater.INSTANCE);
        Store store = TimetableUpdater.stateHolder;
        if (store != null) {
            store.dispatch(new Action.RetrievedRemoteResourceAction(TimetableUpdater.resourceType));
        }
    }
}
