/*
 * Bundles three timetable sync callbacks around one AppState: as a Consumer it stamps the user's
 * last update time, as a Completable source it refreshes timetable reminders, and as an Observable
 * source it emits the current favorite item ids once. Kind only matters to the Completable
 * subscribe, which branches on it.
 */
package app.store2;

import android.content.SharedPreferences;

import app.sideeffects.AppEffects;
import app.sideeffects.NotificationScheduler;
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.MyTimetablesAttributes;
import com.solbevia.zenvator.service.TimetableUpdater;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * All kinds hold the same state, and both branches of the Completable subscribe do the same work.
 */
public final class TimetableSyncCallback implements Consumer<Object>, CompletableOnSubscribe, ObservableOnSubscribe<MyTimetablesAttributes> {
    public final int kind;
    public final AppState state;

    public TimetableSyncCallback(AppState appState, int i) {
        this.kind = i;
        switch (i) {
            case 1: {
                this.state = appState;
                break;
            }
            case 2: {
                this.state = appState;
                break;
            }
            default: {
                this.state = appState;
                break;
            }
        }
    }

    @Override
    public void accept(Object value) {
        AppState state = this.state;
        // The value must be an APIResource or the cast throws; its contents are never read, only
        // the time of arrival is recorded.
        APIResource APIResource = (APIResource) value;
        Intrinsics.checkNotNullParameter(state, "$state");
        SharedPreferences sharedPreferences = state.getSharedPreferences();
        // Milliseconds since the epoch at the moment the value arrives.
        long time = new Date().getTime();
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        // apply writes the preference asynchronously rather than blocking like commit.
        sharedPreferences.edit().putLong("user_last_updated_at", time).apply();
    }

    @Override
    public void subscribe(CompletableEmitter callback) {
        switch (this.kind) {
            case 1: {
                AppState appState = this.state;
                Intrinsics.checkNotNullParameter(appState, "$state");
                NotificationScheduler.INSTANCE.updateTimetableReminders(appState.getContext(), appState.isMyTimetableReminderEnabled());
                break;
            }
            default: {
                AppState appState2 = this.state;
                Intrinsics.checkNotNullParameter(appState2, "$state");
                NotificationScheduler.INSTANCE.updateTimetableReminders(appState2.getContext(), appState2.isMyTimetableReminderEnabled());
                break;
            }
        }
        // Completion follows the reminder refresh in every kind; an exception thrown by the
        // refresh skips this call and reaches subscribers as an error instead.
        callback.onComplete();
    }

    @Override
    public void subscribe(ObservableEmitter<MyTimetablesAttributes> emitter) {
        AppState appState = this.state;
        AppEffects appEffects = AppEffects.INSTANCE;
        Intrinsics.checkNotNullParameter(appState, "$state");
        TimetableUpdater timetableUpdater = TimetableUpdater.INSTANCE;
        // Emits exactly one item, then completes, so downstream sees a single snapshot of favorite
        // ids per subscription.
        emitter.onNext(new MyTimetablesAttributes(timetableUpdater.getFavoriteItemIds(appState)));

        emitter.onComplete();
    }
}
