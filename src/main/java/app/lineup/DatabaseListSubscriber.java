package app.lineup;

import com.solbevia.zenvator.data.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;
import collections.IterableExtensions;
import dialog.ConfirmDialogSingle;
import app.entity.FestivalDateEntity;
import app.entity.StageEntity;
import reactive.Emitter;
import reactive.OnSubscribe;
import app.context.util.ContextUtilsKt;

public final class DatabaseListSubscriber implements OnSubscribe {

    public final int type;
    public final AppDatabase database;

    public DatabaseListSubscriber(AppDatabase database, int i) {
        this.type = i;
        this.database = database;
    }

    /**
     * Rows are read synchronously inside subscribe. The emitter must be a
     * ConfirmDialogSingle.Callback, or the cast throws ClassCastException.
     */
    @Override
    public final void subscribe(Emitter emitter) {
        // Type 0 emits the stage labels, any other type the festival date labels
        switch (type) {
            case 0: {
                List stages = database.stageDao().getAll();
                // The all-stages entry always comes first, so an empty table still yields one
                // item.
                ArrayList labelSources = ContextUtilsKt.arrayListOf(new LabelSource[]{StageLabel.AllStageLabel.INSTANCE});
                Iterable sorted = IterableExtensions.sortedWith(stages, new ScoreComparator<>());
                // Presized with the collection's size, or 10 when the size is unknown.
                ArrayList map = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(sorted, 10));
                for (StageEntity stageEntity : (Iterable<StageEntity>) sorted) {
                    map.add(new StageLabel.NamedStage(stageEntity.id, stageEntity.title));
                }
                ArrayList copy = new ArrayList<>();
                IterableExtensions.toCollection(map, copy);
                labelSources.addAll(copy);
                ConfirmDialogSingle.Callback callback = (ConfirmDialogSingle.Callback) emitter;
                // Items are set before complete, so they are in place when completion is
                // signalled.
                callback.setItems(labelSources);
                callback.complete();
                return;
            }
            default: {
                List dates = database.festivalDateDao().getAll();
                // Same pattern as stages: the all-dates entry first, then the dates in
                // DateComparator order.
                ArrayList labelSources = ContextUtilsKt.arrayListOf(new LabelSource[]{DateLabel.AllDatesLabel.INSTANCE});
                Iterable sorted = IterableExtensions.sortedWith(dates, new DateComparator<>());
                ArrayList map = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(sorted, 10));
                for (FestivalDateEntity festivalDateEntity : (Iterable<FestivalDateEntity>) sorted) {
                    map.add(new DateLabel.NamedDate(festivalDateEntity.id, festivalDateEntity.date));
                }
                ArrayList copy = new ArrayList<>();
                IterableExtensions.toCollection(map, copy);
                labelSources.addAll(copy);
                ConfirmDialogSingle.Callback callback = (ConfirmDialogSingle.Callback) emitter;
                callback.setItems(labelSources);
                callback.complete();
                return;
            }
        }
    }
}
