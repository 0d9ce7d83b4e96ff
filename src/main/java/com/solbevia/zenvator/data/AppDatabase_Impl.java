/*
 * Sets up the Room database for four tables: artists, stages, festival_dates and timetables.
 * timetables holds foreign keys to the other three. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops, opens and validates the schema against version 9 and a fixed identity
 * hash. The same hash is also written into room_master_table. createInvalidationTracker watches
 * the same four tables. The four DAO accessors lazily create one implementation each and cache it
 * in a volatile field, sharing this database instance with them. clearAllTables empties every
 * table in one transaction, then checkpoints and compacts the file.
 */
package com.solbevia.zenvator.data;

import android.content.Context;

import app.storage.ArtistDaoImpl;
import app.storage.ChoiceCollection;
import app.storage.FestivalDateDaoImpl;
import app.storage.ItemCollection;
import app.storage.ShortcutCollection;
import app.storage.StageDaoImpl;
import app.storage.TabCollection;
import app.storage.TimetableDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unsynchronized first read in the accessor sees a fully built object that
   * another thread published inside the synchronized block. The other three DAO fields follow the
   * same rule.
   */
  public volatile ItemCollection artistDao;

  public volatile ChoiceCollection stageDao;

  public volatile ShortcutCollection festivalDateDao;

  public volatile TabCollection timetableDao;

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, before the writable database is opened. The
    // second assert is made again right before the transaction starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.assertNotMainThread();
      super.beginTransaction();
      // Defers foreign-key checks until commit. Rows can then be deleted in any order without a
      // constraint error partway through. Deleting timetables first also removes the child rows
      // before their parents.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `timetables`");
      _db.execSQL("DELETE FROM `artists`");
      _db.execSQL("DELETE FROM `stages`");
      _db.execSQL("DELETE FROM `festival_dates`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or threw. If an exception skipped
      // setTransactionSuccessful, the deletes are rolled back here.
      super.endTransaction();
      // The query is issued only for its side effect of a full WAL checkpoint. Its cursor is
      // closed at once so it is not leaked.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so this step depends on inTransaction().
      if (!_db.inTransaction()) {
        // When this method was called inside an enclosing transaction, inTransaction() is still
        // true after endTransaction. In that case VACUUM is skipped.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are declared, so both maps stay empty. Invalidation is tracked
    // only for the four named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "artists","stages","festival_dates","timetables");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 9 is the schema version RoomOpenHelper compares with the stored database version to
    // decide whether to create, migrate or drop.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phonetic_name` TEXT, `tags` TEXT NOT NULL, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stages` (`id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lineup_priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, `url` TEXT, `category` TEXT, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `festival_dates` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `start_at` INTEGER, `finish_at` INTEGER, PRIMARY KEY(`id`))");
        // The three NO ACTION foreign keys mean that deleting or re-keying a parent row still
        // referenced by a timetable fails once checks run. This is enforced because onOpen turns
        // foreign_keys on. is_liked is stored as a NOT NULL INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `timetables` (`id` INTEGER NOT NULL, `start_at` INTEGER, `finish_at` INTEGER, `artist_id` INTEGER NOT NULL, `stage_id` INTEGER NOT NULL, `festival_date_id` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`artist_id`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`stage_id`) REFERENCES `stages`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`festival_date_id`) REFERENCES `festival_dates`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // These index names and columns must match the TableInfo.Index entries in
        // onValidateSchema, or validation reports timetables as mismatched.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_artist_id` ON `timetables` (`artist_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_stage_id` ON `timetables` (`stage_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_festival_date_id` ON `timetables` (`festival_date_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. It is the same string passed as the first hash argument
        // to RoomOpenHelper below, so a later open can compare the stored value with the expected
        // one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb4eb4d8274b4a5531648e50460e8c31')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops all four tables. The loop that follows then tells each registered callback that a
        // destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `artists`");
        db.execSQL("DROP TABLE IF EXISTS `stages`");
        db.execSQL("DROP TABLE IF EXISTS `festival_dates`");
        db.execSQL("DROP TABLE IF EXISTS `timetables`");
        // Reads mCallbacks once into a local, so the null check and the loop both use the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Foreign keys are enforced on every connection, matching the keys declared on timetables.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first, so the invalidation tracker and every onOpen callback run
        // against the database that was just opened.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsArtists = new HashMap<String, TableInfo.Column>(8);
        // Arguments are column name, SQL type, NOT NULL flag, primary-key position and default
        // value. Position 1 marks id as the sole key column, 0 means not part of the key, and null
        // means no default.
        _columnsArtists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArtists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsArtists.put("phonetic_name", new TableInfo.Column("phonetic_name", "TEXT", false, 0, null, 1));
        _columnsArtists.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsArtists.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsArtists.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsArtists.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
        _columnsArtists.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
        // Empty sets state that artists has no foreign keys and no indices. If the live table has
        // either, equals fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtists = new TableInfo("artists", _columnsArtists, _foreignKeysArtists, _indicesArtists);
        final TableInfo _existingArtists = TableInfo.read(db, "artists");
        if (!_infoArtists.equals(_existingArtists)) {
          return new RoomOpenHelper.ValidationResult(false, "artists(com.solbevia.zenvator.entity.ArtistEntity).\n"
                  + " Expected:\n" + _infoArtists + "\n"
                  + " Found:\n" + _existingArtists);
        }
        final HashMap<String, TableInfo.Column> _columnsStages = new HashMap<String, TableInfo.Column>(11);
        _columnsStages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStages.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsStages.put("lineup_priority", new TableInfo.Column("lineup_priority", "INTEGER", true, 0, null, 1));
        _columnsStages.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStages.put("color_name", new TableInfo.Column("color_name", "TEXT", true, 0, null, 1));
        _columnsStages.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsStages.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsStages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsStages.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsStages.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
        _columnsStages.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStages = new TableInfo("stages", _columnsStages, _foreignKeysStages, _indicesStages);
        final TableInfo _existingStages = TableInfo.read(db, "stages");
        if (!_infoStages.equals(_existingStages)) {
          return new RoomOpenHelper.ValidationResult(false, "stages(com.solbevia.zenvator.entity.StageEntity).\n"
                  + " Expected:\n" + _infoStages + "\n"
                  + " Found:\n" + _existingStages);
        }
        final HashMap<String, TableInfo.Column> _columnsFestivalDates = new HashMap<String, TableInfo.Column>(5);
        _columnsFestivalDates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFestivalDates.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsFestivalDates.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsFestivalDates.put("start_at", new TableInfo.Column("start_at", "INTEGER", false, 0, null, 1));
        _columnsFestivalDates.put("finish_at", new TableInfo.Column("finish_at", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFestivalDates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFestivalDates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFestivalDates = new TableInfo("festival_dates", _columnsFestivalDates, _foreignKeysFestivalDates, _indicesFestivalDates);
        final TableInfo _existingFestivalDates = TableInfo.read(db, "festival_dates");
        if (!_infoFestivalDates.equals(_existingFestivalDates)) {
          return new RoomOpenHelper.ValidationResult(false, "festival_dates(com.solbevia.zenvator.entity.FestivalDateEntity).\n"
                  + " Expected:\n" + _infoFestivalDates + "\n"
                  + " Found:\n" + _existingFestivalDates);
        }
        final HashMap<String, TableInfo.Column> _columnsTimetables = new HashMap<String, TableInfo.Column>(7);
        _columnsTimetables.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTimetables.put("start_at", new TableInfo.Column("start_at", "INTEGER", false, 0, null, 1));
        _columnsTimetables.put("finish_at", new TableInfo.Column("finish_at", "INTEGER", false, 0, null, 1));
        _columnsTimetables.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, 1));
        _columnsTimetables.put("stage_id", new TableInfo.Column("stage_id", "INTEGER", true, 0, null, 1));
        _columnsTimetables.put("festival_date_id", new TableInfo.Column("festival_date_id", "INTEGER", true, 0, null, 1));
        _columnsTimetables.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0, null, 1));
        // Holds one entry per FOREIGN KEY clause in the CREATE TABLE statement. Each entry pairs
        // the child column list with the parent id column.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimetables = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysTimetables.add(new TableInfo.ForeignKey("artists", "NO ACTION", "NO ACTION", Arrays.asList("artist_id"), Arrays.asList("id")));
        _foreignKeysTimetables.add(new TableInfo.ForeignKey("stages", "NO ACTION", "NO ACTION", Arrays.asList("stage_id"), Arrays.asList("id")));
        _foreignKeysTimetables.add(new TableInfo.ForeignKey("festival_dates", "NO ACTION", "NO ACTION", Arrays.asList("festival_date_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTimetables = new HashSet<TableInfo.Index>(3);
        // Each index is non-unique with one ascending column, matching the CREATE INDEX
        // statements.
        _indicesTimetables.add(new TableInfo.Index("index_timetables_artist_id", false, Arrays.asList("artist_id"), Arrays.asList("ASC")));
        _indicesTimetables.add(new TableInfo.Index("index_timetables_stage_id", false, Arrays.asList("stage_id"), Arrays.asList("ASC")));
        _indicesTimetables.add(new TableInfo.Index("index_timetables_festival_date_id", false, Arrays.asList("festival_date_id"), Arrays.asList("ASC")));
        final TableInfo _infoTimetables = new TableInfo("timetables", _columnsTimetables, _foreignKeysTimetables, _indicesTimetables);
        final TableInfo _existingTimetables = TableInfo.read(db, "timetables");
        if (!_infoTimetables.equals(_existingTimetables)) {
          return new RoomOpenHelper.ValidationResult(false, "timetables(com.solbevia.zenvator.entity.TimetableEntity).\n"
                  + " Expected:\n" + _infoTimetables + "\n"
                  + " Found:\n" + _existingTimetables);
        }
        // Reached only when all four tables compare equal; a null message means success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eb4eb4d8274b4a5531648e50460e8c31", "16536e439915fc62c8fe2bcf8f8a41e2");
    // The name may be null, which SupportSQLiteOpenHelper treats as an in-memory database. A null
    // context, by contrast, is rejected below before the factory is called.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Delegates actual file opening to the configured factory. The callback built above is
    // attached so create, upgrade, open and validation all route through the delegate.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are provided, so this returns an empty list and ignores the spec
    // map.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no auto-migration spec classes are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the four DAO types maps to an empty list, meaning none of them needs a type
    // converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemCollection.class, Collections.emptyList());
    _typeConvertersMap.put(ChoiceCollection.class, Collections.emptyList());
    _typeConvertersMap.put(ShortcutCollection.class, Collections.emptyList());
    _typeConvertersMap.put(TabCollection.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ItemCollection artistDao() {
    if (artistDao != null) {
      return artistDao;
    } else {
      synchronized(this) {
        if(artistDao == null) {
          artistDao = new ArtistDaoImpl(this);
        }
        return artistDao;
      }
    }
  }

  @Override
  public ShortcutCollection festivalDateDao() {
    if (festivalDateDao != null) {
      return festivalDateDao;
    } else {
      synchronized(this) {
        if(festivalDateDao == null) {
          festivalDateDao = new FestivalDateDaoImpl(this);
        }
        return festivalDateDao;
      }
    }
  }

  @Override
  public ChoiceCollection stageDao() {
    if (stageDao != null) {
      return stageDao;
    } else {
      synchronized(this) {
        if(stageDao == null) {
          stageDao = new StageDaoImpl(this);
        }
        return stageDao;
      }
    }
  }

  @Override
  public TabCollection timetableItemDao() {
    if (timetableDao != null) {
      return timetableDao;
    } else {
      synchronized(this) {
        if(timetableDao == null) {
          timetableDao = new TimetableDaoImpl(this);
        }
        return timetableDao;
      }
    }
  }
}
