/*
 * Feeds an RxJava Observable with a single list of choices read from the app database, either
 * stages or festival dates, chosen by the int given at construction. Each list starts with a
 * catch-all option and continues with the table's rows, sorted by a comparator and mapped to
 * option objects holding an id and display text. Nothing is cached, so each subscription runs its
 * own query.
 */
package app.lineup;

import com.solbevia.zenvator.data.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.entity.FestivalDateEntity;
import app.entity.StageEntity;
import kotlin.collections.CollectionsKt;
import app.context.util.ContextUtilsKt;

public final class DatabaseListSubscriber implements ObservableOnSubscribe {

    public final int type;
    public final AppDatabase database;

    public DatabaseListSubscriber(AppDatabase database, int i) {
        this.type = i;
        this.database = database;
    }

    /**
     * Rows are read synchronously inside subscribe. The emitter gets the whole list once, then
     * completes.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Type 0 emits the stage labels, any other type the festival date labels
        switch (type) {
            case 0: {
                List stages = database.stageDao().getAll();
                // The catch-all option goes in first, so it stays at index 0 and the sorted rows
                // are appended after it.
                ArrayList labelSources = CollectionsKt.arrayListOf(new Choice[]{StageOption.AnyStage.INSTANCE});
                // The rows follow ScoreComparator's order, not the order the DAO returned them in.
                Iterable sorted = CollectionsKt.sortedWith(stages, new ScoreComparator<>());
                // collectionSizeOrDefault uses the sorted list's size as the initial capacity and
                // falls back to 10 only for an iterable that is not a collection.
                ArrayList map = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (StageEntity stageEntity : (Iterable<StageEntity>) sorted) {
                    map.add(new StageOption.SelectedStage(stageEntity.id, stageEntity.name));
                }
                ArrayList copy = new ArrayList<>();
                CollectionsKt.toCollection(map, copy);
                labelSources.addAll(copy);
                // An empty table still emits a one-element list holding only the catch-all option.
                // If the DAO call throws, the error leaves subscribe before onNext, and RxJava's
                // create routes it to onError.
                emitter.onNext(labelSources);
                emitter.onComplete();
                return;
            }
            default: {
                List dates = database.festivalDateDao().getAll();
                // As in the stage branch, the catch-all date is placed first and the rows sorted
                // by DateComparator are appended behind it.
                ArrayList labelSources = CollectionsKt.arrayListOf(new Choice[]{DateOption.AnyDate.INSTANCE});
                Iterable sorted = CollectionsKt.sortedWith(dates, new DateComparator<>());
                ArrayList map = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (FestivalDateEntity festivalDateEntity : (Iterable<FestivalDateEntity>) sorted) {
                    map.add(new DateOption.Date(festivalDateEntity.id, festivalDateEntity.title));
                }
                ArrayList copy = new ArrayList<>();
                CollectionsKt.toCollection(map, copy);
                labelSources.addAll(copy);
                emitter.onNext(labelSources);
                emitter.onComplete();
                return;
            }
        }
    }
}
