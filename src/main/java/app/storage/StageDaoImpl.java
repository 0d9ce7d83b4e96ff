/*
 * Persists stages into the stages table and loads them back through the Room database handed to
 * the constructor. The insertion adapter binds three integer fields and three nullable strings. It
 * also binds the category encoded as JSON text and flattens the optional logo image into four
 * columns, and getAll reverses each of those steps per row. addChoices writes each batch in a
 * single transaction, and both directions share the database and the converter field.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbevia.zenvator.model.StageCategory;

import app.store.StageCategoryConverter;
import app.store.JsonOptionsD;
import app.store.JsonOptionsC;
import kotlinx.serialization.SerializersKt;
import app.entity.StageEntity;
import app.entity.StageLogoImageEntity;
import kotlinx.serialization.json.JsonKt;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.serialization.json.Json;

public final class StageDaoImpl implements ChoiceCollection {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<StageEntity> insertionAdapter;
    public final StageCategoryConverter stageCategoryConverter = new StageCategoryConverter();

    public StageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportStatement, StageEntity stageEntity) {
                // Eleven 1-based positions follow the column list in createQuery; id, priority and
                // lineupPriority are widened to long for binding.
                supportStatement.bindLong(1, (long) stageEntity.id);
                supportStatement.bindLong(2, (long) stageEntity.priority);
                supportStatement.bindLong(3, (long) stageEntity.lineupPriority);
                if (stageEntity.name == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindString(4, stageEntity.name);
                }
                if (stageEntity.colorName == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, stageEntity.colorName);
                }
                if (stageEntity.url == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindString(6, stageEntity.url);
                }
                StageCategoryConverter converter = StageDaoImpl.this.stageCategoryConverter;
                StageCategory category = stageEntity.category;
                Objects.requireNonNull(converter);
                String categoryJson = null;
                // Writing uses a Json built with JsonOptionsC and reading one built with
                // JsonOptionsD, each created anew per row, so stored category text must satisfy
                // both configurations.
                Json json = JsonKt.Json(Json.Default, JsonOptionsC.INSTANCE);
                if (category != null) {
                    // Here the serializer comes from a type lookup in the module, while getAll
                    // takes it from StageCategory.Companion; both address the same class. A null
                    // category stays null and is stored as SQL NULL.
                    categoryJson = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(StageCategory.class)), category);
                }
                if (categoryJson == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindString(7, categoryJson);
                }
                StageLogoImageEntity stageLogoImageEntity = stageEntity.logoImage;
                if (stageLogoImageEntity != null) {
                    if (stageLogoImageEntity.type == null) {
                        supportStatement.bindNull(8);
                    } else {
                        supportStatement.bindString(8, stageLogoImageEntity.type);
                    }
                    if (stageLogoImageEntity.value == null) {
                        supportStatement.bindNull(9);
                    } else {
                        supportStatement.bindString(9, stageLogoImageEntity.value);
                    }
                    // Width and height are always bound as numbers when a logo exists, so a logo
                    // with null type and value and size 0 by 0 reads back as a non-null image.
                    supportStatement.bindLong(10, (long) stageLogoImageEntity.width);
                    supportStatement.bindLong(11, (long) stageLogoImageEntity.height);
                    return;
                }
                // Reached only for a null logo; these four NULLs are exactly what getAll maps back
                // to no logo.
                supportStatement.bindNull(8);
                supportStatement.bindNull(9);
                supportStatement.bindNull(10);
                supportStatement.bindNull(11);
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique key get replaced by this one
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `stages` (`id`,`priority`,`lineup_priority`,`name`,`color_name`,`url`,`category`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    }

    @Override
    public List<StageEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stages", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor is read in place, without a copy or cancellation signal, and must be closed
        // on every path, which the finally block does.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are resolved by name once, so SELECT * column order is irrelevant; a missing
            // column throws before any row is built.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int lineupPriorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lineup_priority");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int colorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color_name");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            // Presized to the row count; an empty table gives an empty list, never null.
            ArrayList<StageEntity> stages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int priority = cursor.getInt(priorityIndex);
                int lineupPriority = cursor.getInt(lineupPriorityIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String colorName = cursor.isNull(colorNameIndex) ? null : cursor.getString(colorNameIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                String categoryJson = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                Objects.requireNonNull(this.stageCategoryConverter);
                Json json = JsonKt.Json(Json.Default, JsonOptionsD.INSTANCE);
                // Stored text that isn't valid for the reader's settings makes decoding throw out
                // of getAll; the cursor and query are still released in the finally block.
                StageCategory category = categoryJson == null ? null : json.decodeFromString(StageCategory.Companion.serializer(), categoryJson);
                // The embedded logo image is absent only when all of its columns are null.
                StageLogoImageEntity logoImage;
                if (cursor.isNull(typeIndex) && cursor.isNull(valueIndex) && cursor.isNull(widthIndex) && cursor.isNull(heightIndex)) {
                    logoImage = null;
                } else {
                    String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                    String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                    logoImage = new StageLogoImageEntity(type, value, cursor.getInt(widthIndex), cursor.getInt(heightIndex));
                }
                // Argument order here follows the StageEntity constructor, with the logo after the
                // category, not the column order used for binding.
                stages.add(new StageEntity(id, priority, lineupPriority, name, colorName, url, category, logoImage));
            }
            return stages;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void addChoices(StageEntity... stages) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase database = this.database;
        // Room's check throws on the main thread before any transaction starts.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // One transaction covers the whole call: a failing insert skips
            // setTransactionSuccessful, so endTransaction rolls back every stage in the batch.
            this.insertionAdapter.insert(stages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
