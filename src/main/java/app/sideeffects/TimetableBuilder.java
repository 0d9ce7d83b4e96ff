/*
 * Builds the lineup and timetable views from the local database. As a SingleOnSubscribe it reads
 * stages, festival dates, artists and timetable rows, and gives every date copies of the stages,
 * one per category. It files each row under its date's stage, its date's lineup, the combined ALL
 * lineup and a per-artist entry, then prunes empty stages and dates and emits both results as a
 * Pair. As a Function it ignores the Boolean it receives beyond a null check and returns
 * TimetableUpdater's timetable stream for the same state, sectioning and context.
 */
package app.sideeffects;

import android.content.Context;

import app.entity.ArtistEntity;
import app.entity.FestivalDateEntity;
import app.entity.StageEntity;
import app.entity.TimetableEntity;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import app.lineup.Lineup;
import app.lineup.LineupItem;
import app.lineup.LineupMaster;
import app.lineup.SlotOrderComparator;
import app.lineup.Timetable;
import app.store2.AppState;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.solbevia.zenvator.data.AppDatabase;
import com.solbevia.zenvator.model.Artist;
import com.solbevia.zenvator.model.FestivalDate;
import com.solbevia.zenvator.model.LineupSectionedBy;
import com.solbevia.zenvator.model.Stage;
import com.solbevia.zenvator.model.StageCategory;
import com.solbevia.zenvator.model.TimetableItem;
import com.solbevia.zenvator.service.TimetableUpdater;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class TimetableBuilder implements Function, SingleOnSubscribe<Pair<app.lineup.AppState, Timetable>> {
    public final Context context;
    public final LineupSectionedBy sectionedBy;
    public final AppState state;

    @Override
    public Object apply(Object o) {
        AppState state = this.state;
        LineupSectionedBy sectionedBy = this.sectionedBy;
        Context context = this.context;
        Boolean it = (Boolean) o;
        TimetableUpdater updater = TimetableUpdater.INSTANCE;

        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(sectionedBy, "$sectionedBy");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Boolean only triggers the rebuild; the stream is built from the state, sectioning
        // and context captured at construction.
        return TimetableUpdater.INSTANCE.createTimetableStream(state, sectionedBy, context);
    }

    @Override
    public void subscribe(SingleEmitter<Pair<app.lineup.AppState, Timetable>> emitter) {
        AppState state = this.state;
        Context context = this.context;
        LineupSectionedBy sectionedBy = this.sectionedBy;
        TimetableUpdater updater = TimetableUpdater.INSTANCE;

        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(sectionedBy, "$sectionedBy");

        // Without a database the Single fails with an error at the end of this method instead of
        // emitting partial data.
        AppDatabase db = state.getDatabase();

        if (db != null) {
            Iterable stageEntities = db.stageDao().getAll();
            Iterable festivalDateEntities = db.festivalDateDao().getAll();
            Iterable artistEntities = db.artistDao().getAll();
            List<TimetableEntity> timetableEntities = db.timetableItemDao().getAll();

            ArrayList stageList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stageEntities, 10));
            for (StageEntity entity : (Iterable<StageEntity>) stageEntities) {
                stageList.add(new Stage(entity));
            }
            // Stages are sorted before deduplication, so StageComparator decides which stage
            // represents each category.
            List stages = CollectionsKt.sortedWith(stageList, new StageComparator<>());

            // stages sharing a category are represented by the first stage of that category
            ArrayList uniqueStages = new ArrayList<>();
            // categoryMap maps a category id to the id of its representative stage and is reused
            // when filing items. Example: sorted stages A (category 5), B (category 5) and C (no
            // category) give uniqueStages A and C, and categoryMap {5: A's id}.
            HashMap categoryMap = new HashMap<>();
            Iterator stageIterator = stages.iterator();
            while (stageIterator.hasNext()) {
                Stage stage = (Stage) stageIterator.next();
                StageCategory category = stage.getCategory();
                Integer categoryId = null;
                if (category != null) {
                    categoryId = category.getId();
                }
                if (categoryId != null) {
                    if (!categoryMap.containsKey(categoryId)) {
                        categoryMap.put(categoryId, stage.getId());
                        uniqueStages.add(stage);
                    }
                    continue;
                }
                uniqueStages.add(stage);
            }

            ArrayList dateList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(festivalDateEntities, 10));
            for (FestivalDateEntity entity : (Iterable<FestivalDateEntity>) festivalDateEntities) {
                dateList.add(new FestivalDate(entity));
            }
            // This date order sets the order of the date lineups and of the emitted timetable.
            List festivalDates = CollectionsKt.sortedWith(dateList, new FestivalDateComparator<>());
            ArrayList festivalDateList = new ArrayList<>(festivalDates);

            ArrayList artistList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(artistEntities, 10));
            for (ArtistEntity entity : (Iterable<ArtistEntity>) artistEntities) {
                artistList.add(new Artist(entity));
            }
            // Artists are sorted as well, and the lookup below takes the first artist in this
            // order whose id matches.
            Iterable artists = CollectionsKt.sortedWith(artistList, new ArtistComparator<>());

            for (FestivalDate date : (ArrayList<FestivalDate>) festivalDateList) {
                // Each date's stage list is appended to in place with stage.copy() of every
                // representative, and timetable items are later added to the stages in the date's
                // own list, not to the sorted originals.
                ArrayList dateStages = date.getStages();
                ArrayList stageCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uniqueStages, 10));
                for (Stage stage : (ArrayList<Stage>) uniqueStages) {
                    stageCopies.add(stage.copy());
                }
                dateStages.addAll(stageCopies);
            }

            LineupMaster master = new LineupMaster(new HashMap<>());
            // allLineup collects every item regardless of date, carries date id 0, and is
            // published only when there is more than one date lineup.
            Lineup allLineup = new Lineup(0, "ALL", "", new ArrayList<>());
            ArrayList lineups = new ArrayList<>();
            // One lineup is created per sorted date, so every date found in the loop below has a
            // matching lineup.
            ArrayList tempLineups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(festivalDateList, 10));
            for (FestivalDate date : (ArrayList<FestivalDate>) festivalDateList) {
                tempLineups.add(new Lineup(date.getId(), date.getTitle(), date.getSubtitle(), new ArrayList<>()));
            }
            lineups.addAll(tempLineups);

            // A row is skipped when its artist, festival date or stage id matches no loaded
            // record; each lookup is a linear scan.
            for (TimetableEntity entity : timetableEntities) {
                Artist artist = null;
                for (Object candidate : artists) {
                    if (((Artist) candidate).getId() == entity.artistId) {
                        artist = (Artist) candidate;
                        break;
                    }
                }
                if (artist == null) {
                    continue;
                }

                FestivalDate dateObject = null;
                for (Object candidate : festivalDateList) {
                    if (((FestivalDate) candidate).getId() == entity.festivalDateId) {
                        dateObject = (FestivalDate) candidate;
                        break;
                    }
                }
                if (dateObject == null) {
                    continue;
                }

                Stage stage = null;
                // The stage lookup uses the full sorted list, so the item keeps its real stage
                // even when it is filed under its category's representative.
                for (Object candidate : stages) {
                    if (((Stage) candidate).getId() == entity.stageId) {
                        stage = (Stage) candidate;
                        break;
                    }
                }
                if (stage == null) {
                    continue;
                }

                StageCategory category = stage.getCategory();
                Integer categoryId = category == null ? null : Integer.valueOf(category.getId());
                TimetableItem timetableItem = new TimetableItem(entity, artist, stage, dateObject, context);
                Date startAt = timetableItem.getStartAt();
                Date finishAt = timetableItem.getFinishAt();

                // items inside the date's time range go to the matching stage of that date
                if (startAt != null && finishAt != null) {
                    // The item enters a stage only when both its times exist and it lies within
                    // the date: date start <= item start and item finish <= date finish. Items
                    // outside that range still reach the lineups and the artist entry below.
                    Date dateStart = dateObject.getStartAt();
                    if (dateStart != null && dateStart.compareTo(startAt) <= 0) {
                        Date dateFinish = dateObject.getFinishAt();
                        if (dateFinish != null && finishAt.compareTo(dateFinish) <= 0) {
                            Stage target = null;
                            Iterator<Stage> dateStageIterator = dateObject.getStages().iterator();
                            while (dateStageIterator.hasNext()) {
                                Stage candidate = dateStageIterator.next();
                                boolean matches;
                                // An item whose stage has a category goes to the date's copy of
                                // that category's representative, otherwise to the copy with its
                                // own stage id. In the example above, an item on stage B lands in
                                // the date's copy of A.
                                if (categoryId != null) {
                                    int candidateId = candidate.getId();
                                    Integer mappedStageId = (Integer) categoryMap.get(categoryId);
                                    matches = mappedStageId != null && candidateId == mappedStageId.intValue();
                                } else {
                                    matches = candidate.getId() == stage.getId();
                                }
                                if (matches) {
                                    target = candidate;
                                    break;
                                }
                            }
                            if (target != null) {
                                ArrayList<TimetableItem> items = target.getTimetableItems();
                                if (items != null) {
                                    items.add(timetableItem);
                                }
                            }
                        }
                    }
                }

                int ordinal = sectionedBy.ordinal();
                String sectionName;
                // Ordinal 0 sections by the first character of the phonetic name, falling back to
                // the first character of the name. Ordinal 1 sections by stage name, and any other
                // ordinal throws NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    sectionName = stage.getName();
                } else {
                    String phoneticName = artist.getPhoneticName();
                    Character character;
                    if (phoneticName == null) {
                        character = null;
                    } else {
                        character = StringsKt.firstOrNull(phoneticName);
                    }
                    // If the name yields no character either, String.valueOf receives null and the
                    // section is named "null".
                    sectionName = String.valueOf(character == null ? StringsKt.firstOrNull(artist.getName()) : character);
                }

                // lineups holds only date lineups at this point, because ALL is inserted later.
                // dateObject was found in festivalDateList, which is not yet pruned, so this
                // search always finds an index.
                Iterator lineupIterator = lineups.iterator();
                int index = 0;
                while (true) {
                    if (!lineupIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Lineup) lineupIterator.next()).getFestivalDateId() == entity.festivalDateId) {
                        break;
                    }
                    index++;
                }
                ((Lineup) lineups.get(index)).addItem(timetableItem, dateObject, stage, sectionName, context);
                allLineup.addItem(timetableItem, dateObject, stage, sectionName, context);

                // master keeps one LineupItem per artist id, created on that artist's first item,
                // and every later item for the artist is added to it.
                if (master.getItems().get(timetableItem.getArtist().getId()) == null) {
                    master.getItems().put(timetableItem.getArtist().getId(), new LineupItem(timetableItem.getArtist()));
                }
                LineupItem lineupItem = master.getItems().get(timetableItem.getArtist().getId());
                if (lineupItem != null) {
                    lineupItem.addTimetableItem(timetableItem, dateObject, stage, context);
                }
            }

            // drop stages without items, then dates without stages
            for (int i = festivalDateList.size() - 1; i >= 0; i--) {
                FestivalDate date = (FestivalDate) festivalDateList.get(i);
                for (Stage stage : date.getStages()) {
                    CollectionsKt.sortWith(stage.getTimetableItems(), new TimetableItemComparator<>());
                }
                for (int j = date.getStages().size() - 1; j >= 0; j--) {
                    if (date.getStages().get(j).getTimetableItems().isEmpty()) {
                        date.getStages().remove(j);
                    }
                }
                // A date whose stages all lacked items is removed from the emitted timetable.
                if (date.getStages().isEmpty()) {
                    festivalDateList.remove(i);
                }
            }

            for (Lineup lineup : (ArrayList<Lineup>) lineups) {
                // Every lineup, ALL included, is sorted with the same sectioning and the full
                // sorted stage list.
                lineup.sortSections(sectionedBy, stages);
            }
            allLineup.sortSections(sectionedBy, stages);
            // ALL is placed first only when there are at least two date lineups; with a single
            // date, all items belong to that date and ALL would hold the same items.
            if (lineups.size() > 1) {
                lineups.add(0, allLineup);
            }

            for (Integer artistId : master.getItems().keySet()) {
                LineupItem lineupItem = master.getItems().get(artistId);
                if (lineupItem == null) {
                    continue;
                }
                List slots = lineupItem.getTimetableItems();
                // Each artist's slots are sorted with SlotOrderComparator, and a single slot is
                // left as it is.
                if (slots.size() > 1) {
                    CollectionsKt.sortWith(slots, new SlotOrderComparator<>());
                }
            }

            // The timetable receives a new list holding the pruned dates, and the emitter gets
            // exactly one success.
            Pair result = new Pair<>(new app.lineup.AppState(master, lineups), new Timetable(new ArrayList<FestivalDate>(festivalDateList)));
            emitter.onSuccess(result);
            return;
        }
        Exception error = new Exception("Database isn't initialized");
        emitter.onError(error);
    }

    public TimetableBuilder(AppState state, Context context, LineupSectionedBy sectionedBy) {
        this.state = state;
        this.context = context;
        this.sectionedBy = sectionedBy;
    }

    public TimetableBuilder(AppState state, LineupSectionedBy sectionedBy, Context context) {
        this.state = state;
        this.sectionedBy = sectionedBy;
        this.context = context;
    }
}
