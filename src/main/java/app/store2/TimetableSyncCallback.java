package app.store2;

import android.content.SharedPreferences;

import app.sideeffects.AppEffects;
import app.sideeffects.NotificationScheduler;
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.MyTimetablesAttributes;
import com.solbevia.zenvator.service.TimetableUpdater;
import dd.f_2;

import java.util.Date;

/**
 * All kinds hold the same state, and both branches of a do the same work.
 */
public final class TimetableSyncCallback implements mg.d_2, jg.d_2, jg.i_2 {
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

    /**
     * The response body is not read. Only the current time in epoch milliseconds is stored as
     * user_last_updated_at.
     */
    @Override
    public void b(Object value) {
        AppState state = this.state;
        APIResource APIResource = (APIResource) value;
        f_2.j(state, "$state");
        SharedPreferences sharedPreferences = state.sharedPreferences;
        long time = new Date().getTime();
        f_2.j(sharedPreferences, "<this>");
        // apply() writes asynchronously, so this returns before the value reaches disk.
        sharedPreferences.edit().putLong("user_last_updated_at", time).apply();
    }

    @Override
    public void a(jg.b_2 callback) {
        // The callback completes only after reminders are rescheduled, for every kind.
        switch (this.kind) {
            case 1: {
                AppState appState = this.state;
                f_2.j(appState, "$state");
                NotificationScheduler.INSTANCE.updateTimetableReminders(appState.context, appState.isMyTimetableReminderEnabled);
                break;
            }
            default: {
                AppState appState2 = this.state;
                f_2.j(appState2, "$state");
                NotificationScheduler.INSTANCE.updateTimetableReminders(appState2.context, appState2.isMyTimetableReminderEnabled);
                break;
            }
        }
        ((rg.a_2.a_3) callback).a();
    }

    /**
     * Emits exactly one MyTimetablesAttributes built from the current favourite ids, then
     * completes.
     */
    @Override
    public void c(jg.h_2 emitter) {
        AppState appState = this.state;
        AppEffects appEffects = AppEffects.INSTANCE;
        f_2.j(appState, "$state");
        TimetableUpdater timetableUpdater = TimetableUpdater.INSTANCE;
        ((tg.c_2.a_2) emitter).c(new MyTimetablesAttributes(timetableUpdater.getFavoriteItemIds(appState)));

        ((tg.c_2.a_2) emitter).a();
    }
}
