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

import i4.i_2;
import i4.l_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k4.d_2;

/**
 * Backs four tables (artists, stages, festival_dates, timetables); each DAO is created lazily, at
 * most once per instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so the unlocked first read in each getter never sees a half-built
   * object from another thread.
   */
  public volatile ItemCollection artistDao;

  public volatile ChoiceCollection stageDao;

  public volatile ShortcutCollection festivalDateDao;

  public volatile TabCollection timetableDao;

  @Override
  public void c() {
    super.a();
    final l4.a_2 _db = super.c.N();
    try {
      super.a();
      super.j();
      // Foreign key checks are deferred to commit, so a delete order that briefly leaves dangling
      // references cannot fail midway.
      _db.n("PRAGMA defer_foreign_keys = TRUE");
      // timetables goes first because its rows reference the other three tables.
      _db.n("DELETE FROM `timetables`");
      _db.n("DELETE FROM `artists`");
      _db.n("DELETE FROM `stages`");
      _db.n("DELETE FROM `festival_dates`");
      super.n();
    } finally {
      // The finally block runs even when a delete throws, so the checkpoint and VACUUM steps
      // always run.
      super.k();
      _db.Q("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so this step depends on i0().
      if (!_db.i0()) {
        _db.n("VACUUM");
      }
    }
  }

  @Override
  public i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names here must match the CREATE TABLE statements below. There are no shadow
    // tables or views.
    return new i_2(this, _shadowTablesMap, _viewTables, "artists","stages","festival_dates","timetables");
  }

  @Override
  public l4.b_2 e(i4.c_2 configuration) {
    final l_2 _openCallback = new l_2(configuration, new l_2.a_2(9) {
      @Override
      public void a(l4.a_2 db) {
        // IF NOT EXISTS lets these statements run again over existing tables without error.
        db.n("CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phonetic_name` TEXT, `tags` TEXT NOT NULL, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `stages` (`id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lineup_priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, `url` TEXT, `category` TEXT, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `festival_dates` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `start_at` INTEGER, `finish_at` INTEGER, PRIMARY KEY(`id`))");
        // Each foreign key uses NO ACTION on update and delete, so the schema itself deletes no
        // child rows.
        db.n("CREATE TABLE IF NOT EXISTS `timetables` (`id` INTEGER NOT NULL, `start_at` INTEGER, `finish_at` INTEGER, `artist_id` INTEGER NOT NULL, `stage_id` INTEGER NOT NULL, `festival_date_id` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`artist_id`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`stage_id`) REFERENCES `stages`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`festival_date_id`) REFERENCES `festival_dates`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.n("CREATE INDEX IF NOT EXISTS `index_timetables_artist_id` ON `timetables` (`artist_id`)");
        db.n("CREATE INDEX IF NOT EXISTS `index_timetables_stage_id` ON `timetables` (`stage_id`)");
        db.n("CREATE INDEX IF NOT EXISTS `index_timetables_festival_date_id` ON `timetables` (`festival_date_id`)");
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here matches the first hash literal passed after this callback; change
        // them together.
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb4eb4d8274b4a5531648e50460e8c31')");
      }

      // Rebuilds the expected shape of each table and compares it with the live database. The
      // first mismatch returns false with the entity name, expected and found shapes. True is
      // returned only if all four tables match.
      @Override
      public l_2.b_2 b(l4.a_2 db) {
        final HashMap<String, d_2.a_2> _columnsArtists = new HashMap<String, d_2.a_2>(8);
        // The boolean mirrors NOT NULL in the CREATE statement. The following number is 1 only for
        // the primary key id and 0 for every other column.
        _columnsArtists.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsArtists.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsArtists.put("phonetic_name", new d_2.a_2("phonetic_name", "TEXT", false, 0, null, 1));
        _columnsArtists.put("tags", new d_2.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsArtists.put("type", new d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsArtists.put("value", new d_2.a_2("value", "TEXT", false, 0, null, 1));
        _columnsArtists.put("width", new d_2.a_2("width", "INTEGER", false, 0, null, 1));
        _columnsArtists.put("height", new d_2.a_2("height", "INTEGER", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysArtists = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesArtists = new HashSet<d_2.d_3>(0);
        final d_2 _infoArtists = new d_2("artists", _columnsArtists, _foreignKeysArtists, _indicesArtists);
        final d_2 _existingArtists = d_2.a(db, "artists");
        if (!_infoArtists.equals(_existingArtists)) {
          return new l_2.b_2(false, "artists(com.solbevia.zenvator.entity.ArtistEntity).\n"
                  + " Expected:\n" + _infoArtists + "\n"
                  + " Found:\n" + _existingArtists);
        }
        final HashMap<String, d_2.a_2> _columnsStages = new HashMap<String, d_2.a_2>(11);
        _columnsStages.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStages.put("priority", new d_2.a_2("priority", "INTEGER", true, 0, null, 1));
        _columnsStages.put("lineup_priority", new d_2.a_2("lineup_priority", "INTEGER", true, 0, null, 1));
        _columnsStages.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsStages.put("color_name", new d_2.a_2("color_name", "TEXT", true, 0, null, 1));
        _columnsStages.put("url", new d_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsStages.put("category", new d_2.a_2("category", "TEXT", false, 0, null, 1));
        _columnsStages.put("type", new d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsStages.put("value", new d_2.a_2("value", "TEXT", false, 0, null, 1));
        _columnsStages.put("width", new d_2.a_2("width", "INTEGER", false, 0, null, 1));
        _columnsStages.put("height", new d_2.a_2("height", "INTEGER", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysStages = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesStages = new HashSet<d_2.d_3>(0);
        final d_2 _infoStages = new d_2("stages", _columnsStages, _foreignKeysStages, _indicesStages);
        final d_2 _existingStages = d_2.a(db, "stages");
        if (!_infoStages.equals(_existingStages)) {
          return new l_2.b_2(false, "stages(com.solbevia.zenvator.entity.StageEntity).\n"
                  + " Expected:\n" + _infoStages + "\n"
                  + " Found:\n" + _existingStages);
        }
        final HashMap<String, d_2.a_2> _columnsFestivalDates = new HashMap<String, d_2.a_2>(5);
        _columnsFestivalDates.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFestivalDates.put("title", new d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsFestivalDates.put("subtitle", new d_2.a_2("subtitle", "TEXT", false, 0, null, 1));
        _columnsFestivalDates.put("start_at", new d_2.a_2("start_at", "INTEGER", false, 0, null, 1));
        _columnsFestivalDates.put("finish_at", new d_2.a_2("finish_at", "INTEGER", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysFestivalDates = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesFestivalDates = new HashSet<d_2.d_3>(0);
        final d_2 _infoFestivalDates = new d_2("festival_dates", _columnsFestivalDates, _foreignKeysFestivalDates, _indicesFestivalDates);
        final d_2 _existingFestivalDates = d_2.a(db, "festival_dates");
        if (!_infoFestivalDates.equals(_existingFestivalDates)) {
          return new l_2.b_2(false, "festival_dates(com.solbevia.zenvator.entity.FestivalDateEntity).\n"
                  + " Expected:\n" + _infoFestivalDates + "\n"
                  + " Found:\n" + _existingFestivalDates);
        }
        final HashMap<String, d_2.a_2> _columnsTimetables = new HashMap<String, d_2.a_2>(7);
        _columnsTimetables.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTimetables.put("start_at", new d_2.a_2("start_at", "INTEGER", false, 0, null, 1));
        _columnsTimetables.put("finish_at", new d_2.a_2("finish_at", "INTEGER", false, 0, null, 1));
        _columnsTimetables.put("artist_id", new d_2.a_2("artist_id", "INTEGER", true, 0, null, 1));
        _columnsTimetables.put("stage_id", new d_2.a_2("stage_id", "INTEGER", true, 0, null, 1));
        _columnsTimetables.put("festival_date_id", new d_2.a_2("festival_date_id", "INTEGER", true, 0, null, 1));
        _columnsTimetables.put("is_liked", new d_2.a_2("is_liked", "INTEGER", true, 0, null, 1));
        // These three keys and the three indices below must match the CREATE statements exactly,
        // including the NO ACTION actions, or validation fails.
        final HashSet<d_2.b_2> _foreignKeysTimetables = new HashSet<d_2.b_2>(3);
        _foreignKeysTimetables.add(new d_2.b_2("artists", "NO ACTION", "NO ACTION", Arrays.asList("artist_id"), Arrays.asList("id")));
        _foreignKeysTimetables.add(new d_2.b_2("stages", "NO ACTION", "NO ACTION", Arrays.asList("stage_id"), Arrays.asList("id")));
        _foreignKeysTimetables.add(new d_2.b_2("festival_dates", "NO ACTION", "NO ACTION", Arrays.asList("festival_date_id"), Arrays.asList("id")));
        final HashSet<d_2.d_3> _indicesTimetables = new HashSet<d_2.d_3>(3);
        _indicesTimetables.add(new d_2.d_3("index_timetables_artist_id", false, Arrays.asList("artist_id"), Arrays.asList("ASC")));
        _indicesTimetables.add(new d_2.d_3("index_timetables_stage_id", false, Arrays.asList("stage_id"), Arrays.asList("ASC")));
        _indicesTimetables.add(new d_2.d_3("index_timetables_festival_date_id", false, Arrays.asList("festival_date_id"), Arrays.asList("ASC")));
        final d_2 _infoTimetables = new d_2("timetables", _columnsTimetables, _foreignKeysTimetables, _indicesTimetables);
        final d_2 _existingTimetables = d_2.a(db, "timetables");
        if (!_infoTimetables.equals(_existingTimetables)) {
          return new l_2.b_2(false, "timetables(com.solbevia.zenvator.entity.TimetableEntity).\n"
                  + " Expected:\n" + _infoTimetables + "\n"
                  + " Found:\n" + _existingTimetables);
        }
        return new l_2.b_2(true, null);
      }
    }, "eb4eb4d8274b4a5531648e50460e8c31", "16536e439915fc62c8fe2bcf8f8a41e2");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected only after the callback is built; a null name is passed through
    // unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new m4.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public List<j4.b_2> f(
      Map<Class<? extends j4.a_2>, j4.a_2> autoMigrationSpecsMap) {
    // An empty list: no automatic migrations are supplied.
    return Arrays.asList(new j4.b_2[0]);
  }

  @Override
  public Set<Class<? extends j4.a_2>> g() {
    final HashSet<Class<? extends j4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends j4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    // Every DAO type maps to an empty list; a new DAO type needs its own entry here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemCollection.class, Collections.emptyList());
    _typeConvertersMap.put(ChoiceCollection.class, Collections.emptyList());
    _typeConvertersMap.put(ShortcutCollection.class, Collections.emptyList());
    _typeConvertersMap.put(TabCollection.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked read is the fast path, and the second check under the
   * lock stops two threads from each creating an instance.
   */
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

  /**
   * This getter returns the field named timetableDao.
   */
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
