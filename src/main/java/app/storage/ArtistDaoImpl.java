/*
 * Persists artists into the artists table and loads them back through the Room database handed to
 * the constructor. Writing goes through one insertion adapter that maps each entity onto eight
 * bound parameters. It encodes the tag list as JSON text and flattens the optional thumbnail into
 * four columns, and getAll undoes both steps row by row. addItems runs each batch inside a single
 * transaction, and both directions share only the database and the converter field.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbevia.zenvator.model.Tag;

import app.store.TagListConverter;
import app.store.JsonOptionsB;
import app.store.JsonOptionsA;
import kotlinx.serialization.SerializersKt;
import app.entity.ArtistEntity;
import app.entity.ArtistImageEntity;
import kotlinx.serialization.json.JsonKt;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.json.Json;

public final class ArtistDaoImpl implements ItemCollection {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ArtistEntity> insertionAdapter;
    public final TagListConverter tagListConverter = new TagListConverter();

    public ArtistDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ArtistEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportStatement, ArtistEntity artistEntity) {
                // Parameter positions are 1-based and must follow the column list in createQuery;
                // changing one side alone shifts values into the wrong columns.
                supportStatement.bindLong(1, (long) artistEntity.id);
                if (artistEntity.name == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, artistEntity.name);
                }
                if (artistEntity.phoneticName == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, artistEntity.phoneticName);
                }
                TagListConverter converter = ArtistDaoImpl.this.tagListConverter;
                List<Tag> tags = artistEntity.tags;
                Objects.requireNonNull(converter);
                String tagsJson = null;
                // A new Json instance is built on every bind with the JsonOptionsA settings, while
                // getAll builds its own with JsonOptionsB, so the stored text must satisfy both
                // configurations.
                Json json = JsonKt.Json(Json.Default, JsonOptionsA.INSTANCE);
                if (tags != null) {
                    // The serializer is resolved for the full type List<Tag> because a raw List
                    // carries no element type at runtime. A null list is left null and stored as
                    // SQL NULL, not as an empty JSON array.
                    tagsJson = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Tag.class)))), tags);
                }
                if (tagsJson == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindString(4, tagsJson);
                }
                ArtistImageEntity artistImageEntity = artistEntity.thumbnail;
                if (artistImageEntity != null) {
                    if (artistImageEntity.type == null) {
                        supportStatement.bindNull(5);
                    } else {
                        supportStatement.bindString(5, artistImageEntity.type);
                    }
                    if (artistImageEntity.value == null) {
                        supportStatement.bindNull(6);
                    } else {
                        supportStatement.bindString(6, artistImageEntity.value);
                    }
                    // Width and height are bound as numbers whenever a thumbnail exists. A
                    // thumbnail with null type and value and size 0 by 0 is therefore stored with
                    // non-null sizes and reads back as a non-null image.
                    supportStatement.bindLong(7, (long) artistImageEntity.width);
                    supportStatement.bindLong(8, (long) artistImageEntity.height);
                    return;
                }
                // Reached only for a null thumbnail; all four embedded columns get NULL, which is
                // the exact state getAll treats as no image.
                supportStatement.bindNull(5);
                supportStatement.bindNull(6);
                supportStatement.bindNull(7);
                supportStatement.bindNull(8);
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite remove a row that clashes on a unique key and insert
                // this one instead of failing, so re-adding an artist overwrites it.
                return "INSERT OR REPLACE INTO `artists` (`id`,`name`,`phonetic_name`,`tags`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    }

    @Override
    public List<ArtistEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM artists", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor is used directly, without a copy or a cancellation signal, so it must be
        // closed on every path; the finally block does that.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are resolved by name once, so the column order of SELECT * does not matter;
            // a missing column throws here before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int phoneticNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phonetic_name");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            ArrayList<ArtistEntity> artists = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String phoneticName = cursor.isNull(phoneticNameIndex) ? null : cursor.getString(phoneticNameIndex);
                String tagsJson = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                Objects.requireNonNull(this.tagListConverter);
                Json json = JsonKt.Json(Json.Default, JsonOptionsB.INSTANCE);
                List<Tag> tags;
                if (tagsJson == null) {
                    tags = null;
                } else {
                    tags = (List<Tag>) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Tag.class)))), tagsJson);
                }
                // The embedded image is absent only when all of its columns are null.
                ArtistImageEntity image;
                if (cursor.isNull(typeIndex) && cursor.isNull(valueIndex) && cursor.isNull(widthIndex) && cursor.isNull(heightIndex)) {
                    image = null;
                } else {
                    String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                    String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                    image = new ArtistImageEntity(type, value, cursor.getInt(widthIndex), cursor.getInt(heightIndex));
                }
                artists.add(new ArtistEntity(id, name, phoneticName, image, tags));
            }
            return artists;
        } finally {
            cursor.close();
            // Release hands the query object back to Room's pool; it must not be used after this.
            query.release();
        }
    }

    @Override
    public void addItems(ArtistEntity... artists) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Every entity in the call is inserted inside one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch;
            // an empty call just commits an empty transaction.
            this.insertionAdapter.insert(artists);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
