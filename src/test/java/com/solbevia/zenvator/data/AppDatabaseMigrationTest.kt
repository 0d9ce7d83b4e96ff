/*
 * Checks that a database written with the version 1 schema opens through AppDatabase.build and
 * comes out at version 9 with its rows intact. The test creates the old tables and rows with plain
 * SQLite and stamps the file as version 1. It then reads every table through the DAOs on a worker
 * thread, where Room runs the migrations on first access. After that it inspects the schema
 * version and the indices.
 */
package com.solbevia.zenvator.data

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.Executors

/** A tenant database written by the first app version opens at version 9 through Migrations. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseMigrationTest {
    @Test
    fun aVersion1DatabaseIsMigratedToTheCurrentSchemaKeepingItsRows() {
        val context = RuntimeEnvironment.getApplication()
        // A separate file name, so the migration starts from this hand-made file rather than from
        // a database Room created.
        val name = "old_tenant_zenvator"
        // The version 1 schema that Migrations starts from: no tags, no stage url, priorities,
        // category or logo, and a timetables table without foreign keys or indices.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).apply { parentFile?.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `artists` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phonetic_name` TEXT, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `stages` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `festival_dates` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `start_at` INTEGER, `finish_at` INTEGER, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `timetables` (`id` INTEGER NOT NULL, `start_at` INTEGER, `finish_at` INTEGER, `artist_id` INTEGER NOT NULL, `stage_id` INTEGER NOT NULL, `festival_date_id` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Only the name columns are filled, and there is no tags column yet, so the migrated
            // artist is expected to read back with zero tags.
            db.execSQL("INSERT INTO artists (id, name, phonetic_name) VALUES (?, ?, ?)", arrayOf<Any?>(5, "Night Owls", "ないとおうるず"))
            db.execSQL("INSERT INTO stages (id, name, color_name) VALUES (?, ?, ?)", arrayOf<Any?>(2, "Main", "red"))
            // The null subtitle exercises a nullable column, and start_at holds epoch
            // milliseconds, which are later read back as the same instant in a Date.
            db.execSQL("INSERT INTO festival_dates (id, title, subtitle, start_at, finish_at) VALUES (?, ?, ?, ?, ?)", arrayOf<Any?>(1, "Day 1", null, 1_700_000_000_000L, 1_700_040_000_000L))
            // The row points at artist 5, stage 2 and date 1, which all exist, so it survives the
            // rebuilt table's foreign keys. is_liked 1 makes it show up in getAll(true).
            db.execSQL("INSERT INTO timetables (id, start_at, finish_at, artist_id, stage_id, festival_date_id, is_liked) VALUES (?, ?, ?, ?, ?, ?, ?)", arrayOf<Any?>(30, 1_700_010_000_000L, 1_700_013_600_000L, 5, 2, 1, 1))
            // The stored user version is what Room compares with 9 to choose the migrations to
            // run, here every step from 1 to 9.
            db.version = 1
        }

        // Room opens the file, and so migrates it, on the first DAO call, which happens on the
        // worker thread below.
        val database = AppDatabase.build(context, name)
        // Room refuses queries on the main thread, so the reads run on a worker like the app's.
        Executors.newSingleThreadExecutor().submit {
            val artist = database.artistDao().getAll().single()
            assertEquals(listOf(5, 0), listOf(artist.id, artist.tags.size))
            val stage = database.stageDao().getAll().single()
            // Columns added by the migrations read back with their defaults: 0 for both priorities
            // and null for the url, category and logo.
            assertEquals(listOf<Any?>("Main", "red", 0, 0, null, null, null), listOf(stage.name, stage.colorName, stage.priority, stage.lineupPriority, stage.url, stage.category, stage.logoImage))
            assertEquals(Date(1_700_000_000_000L), database.festivalDateDao().getAll().single().startAt)
            val liked = database.timetableItemDao().getAll(true).single()
            assertEquals(listOf(30, 5, 2, 1), listOf(liked.id, liked.artistId, liked.stageId, liked.festivalDateId))

            val db = database.openHelper.writableDatabase
            // After migration the file's version must match the current schema version, 9.
            assertEquals(9, db.version)
            db.query("PRAGMA index_list(`timetables`)").use { cursor ->
                val names = generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.toSet()
                assertTrue(names.containsAll(setOf("index_timetables_artist_id", "index_timetables_stage_id", "index_timetables_festival_date_id")))
            }
            // The rebuilt timetables table enforces its foreign keys.
            database.timetableItemDao().update(liked.copy(isLiked = false))
            // Once the only liked row is updated to not liked, the liked query has nothing left to
            // return.
            assertNull(database.timetableItemDao().getAll(true).firstOrNull())
        }.get()
        // The database is closed only after get() has returned, so no read can still be running.
        database.close()
    }
}
