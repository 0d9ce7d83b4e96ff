/*
 * Persists festival dates into the festival_dates table and loads them back through the Room
 * database handed to the constructor. The insertion adapter binds id, title, subtitle and the two
 * instants, which the shared DateConverter turns into numeric timestamps. getAll runs that
 * converter the other way for each row, and addShortcuts writes each batch inside a single
 * transaction.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.DateConverter;
import app.entity.FestivalDateEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FestivalDateDaoImpl implements ShortcutCollection {
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FestivalDateEntity> insertionAdapter;

    public FestivalDateDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FestivalDateEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportStatement, FestivalDateEntity festivalDateEntity) {
                supportStatement.bindLong(1, (long) festivalDateEntity.id);
                if (festivalDateEntity.title == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, festivalDateEntity.title);
                }
                if (festivalDateEntity.subtitle == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, festivalDateEntity.subtitle);
                }
                // The converter's result picks the bind: a null timestamp becomes SQL NULL and any
                // other value is stored as its long, so an absent start time round-trips as null.
                Long startAtTimestamp = FestivalDateDaoImpl.this.dateConverter.toTimestamp(festivalDateEntity.startAt);
                if (startAtTimestamp == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindLong(4, startAtTimestamp.longValue());
                }
                // finish_at is converted and bound on its own, so either end of a date can be
                // absent without affecting the other.
                Long finishAtTimestamp = FestivalDateDaoImpl.this.dateConverter.toTimestamp(festivalDateEntity.finishAt);
                if (finishAtTimestamp == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindLong(5, finishAtTimestamp.longValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique key get overwritten rather than
                // failing the insert.
                return "INSERT OR REPLACE INTO `festival_dates` (`id`,`title`,`subtitle`,`start_at`,`finish_at`) VALUES (?,?,?,?,?)";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    }

    @Override
    public List<FestivalDateEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM festival_dates", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are looked up by name once; a missing column throws here before any row is
            // built.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int startAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_at");
            int finishAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finish_at");
            ArrayList<FestivalDateEntity> festivalDates = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String subtitle = null;
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                if (!cursor.isNull(subtitleIndex)) {
                    subtitle = cursor.getString(subtitleIndex);
                }
                Long finishAtTimestamp = null;
                // A NULL start_at is handed to the converter as a null Long instead of being read
                // with getLong, keeping an absent value apart from any stored number.
                Date startAt = this.dateConverter.toDate(cursor.isNull(startAtIndex) ? null : Long.valueOf(cursor.getLong(startAtIndex)));
                if (!cursor.isNull(finishAtIndex)) {
                    finishAtTimestamp = Long.valueOf(cursor.getLong(finishAtIndex));
                }
                // finish_at reaches the converter through the same null check, done in two steps
                // above instead of inline.
                festivalDates.add(new FestivalDateEntity(id, title, subtitle, startAt, this.dateConverter.toDate(finishAtTimestamp)));
            }
            return festivalDates;
        } finally {
            cursor.close();
            // The finally block closes the cursor and returns the query to Room's pool even when a
            // conversion throws.
            query.release();
        }
    }

    @Override
    public void addShortcuts(FestivalDateEntity... festivalDates) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase database = this.database;
        // Room's check throws on the main thread, before any transaction is opened.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If any date in the call fails to insert, setTransactionSuccessful is skipped and
            // endTransaction rolls back every row of the batch.
            this.insertionAdapter.insert(festivalDates);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
