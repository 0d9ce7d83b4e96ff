/*
 * Persists timetable entries in the timetables table through the Room database handed to the
 * constructor. Each entry has start and finish instants, artist, stage and festival-date ids, and
 * a liked flag. Inserts go through an adapter that replaces clashing rows, and update goes through
 * a second adapter that rewrites the row matching the entity's id. Three readers share one
 * row-mapping pattern: every row, the row with a given id, and the rows with a given liked flag.
 * One DateConverter turns instants into numeric timestamps on write and back on read for every
 * path.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.DateConverter;
import app.entity.TimetableEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimetableDaoImpl implements TabCollection {
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TimetableEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<TimetableEntity> updateAdapter;

    public TimetableDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TimetableEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportStatement, TimetableEntity timetableEntity) {
                // Seven 1-based positions follow the column list in createQuery; the date columns
                // get NULL when the converter yields no timestamp.
                supportStatement.bindLong(1, (long) timetableEntity.id);
                Long startAtTimestamp = TimetableDaoImpl.this.dateConverter.toTimestamp(timetableEntity.startAt);
                if (startAtTimestamp == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindLong(2, startAtTimestamp.longValue());
                }
                Long finishAtTimestamp = TimetableDaoImpl.this.dateConverter.toTimestamp(timetableEntity.finishAt);
                if (finishAtTimestamp == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindLong(3, finishAtTimestamp.longValue());
                }
                supportStatement.bindLong(4, (long) timetableEntity.artistId);
                supportStatement.bindLong(5, (long) timetableEntity.stageId);
                supportStatement.bindLong(6, (long) timetableEntity.festivalDateId);
                // The boolean is stored as 1 or 0, which is the value getAll(boolean) matches
                // against.
                supportStatement.bindLong(7, timetableEntity.isLiked ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique key get overwritten instead of
                // failing the insert, so addTabs doubles as an upsert.
                return "INSERT OR REPLACE INTO `timetables` (`id`,`start_at`,`finish_at`,`artist_id`,`stage_id`,`festival_date_id`,`is_liked`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Binds the same seven columns as the insertion adapter, then the id again for the WHERE
        // clause, so only an existing row changes.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TimetableEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportStatement, TimetableEntity timetableEntity) {
                supportStatement.bindLong(1, (long) timetableEntity.id);
                Long startAtTimestamp = TimetableDaoImpl.this.dateConverter.toTimestamp(timetableEntity.startAt);
                if (startAtTimestamp == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindLong(2, startAtTimestamp.longValue());
                }
                Long finishAtTimestamp = TimetableDaoImpl.this.dateConverter.toTimestamp(timetableEntity.finishAt);
                if (finishAtTimestamp == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindLong(3, finishAtTimestamp.longValue());
                }
                supportStatement.bindLong(4, (long) timetableEntity.artistId);
                supportStatement.bindLong(5, (long) timetableEntity.stageId);
                supportStatement.bindLong(6, (long) timetableEntity.festivalDateId);
                supportStatement.bindLong(7, timetableEntity.isLiked ? 1 : 0);
                // Since the same id fills both SET id and the WHERE clause, an update never moves
                // a row to another id.
                supportStatement.bindLong(8, (long) timetableEntity.id);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and raise an error.
                // That leaves update before setTransactionSuccessful, so the transaction rolls
                // back.
                return "UPDATE OR ABORT `timetables` SET `id` = ?,`start_at` = ?,`finish_at` = ?,`artist_id` = ?,`stage_id` = ?,`festival_date_id` = ?,`is_liked` = ? WHERE `id` = ?";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    }

    @Override
    public List<TimetableEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM timetables", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor is read in place without a copy or cancellation signal and is closed in the
        // finally block on every path.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are resolved by name once; a missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_at");
            int finishAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finish_at");
            int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
            int stageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stage_id");
            int festivalDateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "festival_date_id");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            ArrayList<TimetableEntity> timetables = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                Long finishAtTimestamp = null;
                Date startAt = this.dateConverter.toDate(cursor.isNull(startAtIndex) ? null : Long.valueOf(cursor.getLong(startAtIndex)));
                if (!cursor.isNull(finishAtIndex)) {
                    finishAtTimestamp = Long.valueOf(cursor.getLong(finishAtIndex));
                }
                // is_liked is read as non-zero, so any stored non-zero value counts as liked. A
                // row holding 2 comes back liked here, yet getAll(true) binds 1 and would not
                // return it.
                timetables.add(new TimetableEntity(id, startAt, this.dateConverter.toDate(finishAtTimestamp), cursor.getInt(artistIdIndex), cursor.getInt(stageIdIndex), cursor.getInt(festivalDateIdIndex), cursor.getInt(isLikedIndex) != 0));
            }
            return timetables;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public TimetableEntity getById(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from timetables where id = ? LIMIT 1", 1);
        // The id fills the single placeholder; LIMIT 1 stops at the first match.
        query.bindLong(1, (long) id);
        this.database.assertNotSuspendingTransaction();
        TimetableEntity timetableEntity = null;
        // Always null; it is passed to the converter when finish_at is NULL, just as the other
        // readers pass a null Long.
        Long noTimestamp = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_at");
            int finishAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finish_at");
            int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
            int stageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stage_id");
            int festivalDateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "festival_date_id");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            // moveToFirst is false when no row has this id, so the method then returns null and
            // callers must handle that.
            if (cursor.moveToFirst()) {
                timetableEntity = new TimetableEntity(cursor.getInt(idIndex), this.dateConverter.toDate(cursor.isNull(startAtIndex) ? null : Long.valueOf(cursor.getLong(startAtIndex))), this.dateConverter.toDate(cursor.isNull(finishAtIndex) ? noTimestamp : Long.valueOf(cursor.getLong(finishAtIndex))), cursor.getInt(artistIdIndex), cursor.getInt(stageIdIndex), cursor.getInt(festivalDateIdIndex), cursor.getInt(isLikedIndex) != 0);
            }
            return timetableEntity;
        } finally {
            cursor.close();
            // Closing and releasing in finally also covers the no-row and throwing cases.
            query.release();
        }
    }

    @Override
    public void addTabs(TimetableEntity... timetables) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase database = this.database;
        // Room's check throws on the main thread before a transaction is opened.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The whole call is one transaction: a failing insert skips setTransactionSuccessful,
            // so endTransaction rolls back every entry in the batch. An empty call commits
            // nothing.
            this.insertionAdapter.insert(timetables);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<TimetableEntity> getAll(boolean isLiked) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from timetables where is_liked = ?", 1);
        // true binds 1 and false binds 0, so only rows holding exactly that number match; a row
        // holding 2 is in neither result.
        query.bindLong(1, isLiked ? 1 : 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_at");
            int finishAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finish_at");
            int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
            int stageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stage_id");
            int festivalDateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "festival_date_id");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            ArrayList<TimetableEntity> timetables = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                Long finishAtTimestamp = null;
                Date startAt = this.dateConverter.toDate(cursor.isNull(startAtIndex) ? null : Long.valueOf(cursor.getLong(startAtIndex)));
                if (!cursor.isNull(finishAtIndex)) {
                    finishAtTimestamp = Long.valueOf(cursor.getLong(finishAtIndex));
                }
                timetables.add(new TimetableEntity(id, startAt, this.dateConverter.toDate(finishAtTimestamp), cursor.getInt(artistIdIndex), cursor.getInt(stageIdIndex), cursor.getInt(festivalDateIdIndex), cursor.getInt(isLikedIndex) != 0));
            }
            // No matching rows gives an empty list, not null.
            return timetables;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes the row with the entity's id in one transaction; an id with no row changes nothing.
     */
    @Override
    public void update(TimetableEntity timetable) {
        // Unlike addTabs, no main-thread assertion precedes the transaction here.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE; the count of changed rows it returns is
            // dropped, so callers cannot tell whether a row matched.
            this.updateAdapter.handle(timetable);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; an exception from
            // handle leaves it unset and rolls back.
            this.database.endTransaction();
        }
    }
}
