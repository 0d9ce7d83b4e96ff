/*
 * Writes a timetable item's liked flag through the database as a Completable source: kind 0 marks
 * the item liked from a LikeAction, any other kind unliked from an UnlikeAction. After the write
 * it asks the notification scheduler to refresh timetable reminders from the state's context and
 * reminder setting, then completes.
 */
package app.store2;

import android.content.Context;

import app.entity.TimetableEntity;
import app.sideeffects.NotificationScheduler;
import com.solbevia.zenvator.data.AppDatabase;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteSetter implements CompletableOnSubscribe {
    /**
     * Must agree with the action's type: kind 0 needs a LikeAction and other kinds an
     * UnlikeAction, or the cast throws ClassCastException, which Completable.create reports as an
     * error instead of completion.
     */
    public final int kind;
    public final AppDatabase db;
    public final Action action;
    public final AppState state;

    public FavoriteSetter(AppDatabase appDatabase, Action action, AppState appState, int i) {
        this.kind = i;
        this.db = appDatabase;
        this.action = action;
        this.state = appState;
    }

    @Override
    public final void subscribe(CompletableEmitter callback) {
        switch (this.kind) {
            case 0:
                TimetableEntity entity;
                AppDatabase appDatabase = this.db;
                Action action = this.action;
                AppState appState = this.state;
                Intrinsics.checkNotNullParameter(appDatabase, "$db");
                Intrinsics.checkNotNullParameter(action, "$action");
                Intrinsics.checkNotNullParameter(appState, "$state");
                Action.LikeAction likeAction = (Action.LikeAction) action;
                entity = appDatabase.timetableItemDao().getById(likeAction.getId());
                // An id with no stored item skips the write but still refreshes reminders and
                // completes.
                if (entity != null) {
                    entity.isLiked = true;
                    appDatabase.timetableItemDao().update(entity);
                }
                // Runs only after the update call has returned, on the same thread that
                // subscribed.
                NotificationScheduler notificationScheduler = NotificationScheduler.INSTANCE;
                Context context = appState.getContext();
                notificationScheduler.updateTimetableReminders(context, appState.isMyTimetableReminderEnabled());
                callback.onComplete();
                break;

            default:
                AppDatabase workerThreadDb = this.db;
                Action unlikeAction = this.action;
                AppState currentState = this.state;
                Intrinsics.checkNotNullParameter(workerThreadDb, "$db");
                Intrinsics.checkNotNullParameter(unlikeAction, "$action");
                Intrinsics.checkNotNullParameter(currentState, "$state");
                Action.UnlikeAction unlikeActionAction = (Action.UnlikeAction) unlikeAction;
                entity = workerThreadDb.timetableItemDao().getById(unlikeActionAction.getId());
                // Same flow as kind 0 with the flag cleared; a missing item again leaves the
                // database unchanged.
                if (entity != null) {
                    entity.isLiked = false;
                    workerThreadDb.timetableItemDao().update(entity);
                }
                NotificationScheduler notificationScheduler1 = NotificationScheduler.INSTANCE;
                Context context1 = currentState.getContext();
                notificationScheduler1.updateTimetableReminders(context1, currentState.isMyTimetableReminderEnabled());
                callback.onComplete();
                break;
        }
    }
}
