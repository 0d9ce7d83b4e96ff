/*
 * Holds Room schema migrations from version 1 through 9, each a Migration that runs raw SQL on the
 * open database. Room chains them by their start and end versions when the stored schema is older,
 * so each step must leave the tables as the next step expects. Most steps add a column with ALTER
 * TABLE. Two steps rebuild a table: they copy it into a backup table, drop the original and rename
 * the backup.
 */
package app.store

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName", "MemberVisibilityCanBePrivate")
object Migrations {
    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite cannot change existing column definitions or constraints in place, so the
            // table is recreated with the target columns and foreign keys, and the rows are copied
            // across.
            db.execSQL("CREATE TABLE `timetables_backup` (`id` INTEGER NOT NULL, `start_at` INTEGER, `finish_at` INTEGER, `artist_id` INTEGER NOT NULL, `stage_id` INTEGER NOT NULL, `festival_date_id` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`artist_id`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`stage_id`) REFERENCES `stages`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`festival_date_id`) REFERENCES `festival_dates`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            db.execSQL("INSERT INTO `timetables_backup` (id, start_at, finish_at, artist_id, stage_id, festival_date_id, is_liked) SELECT id, start_at, finish_at, artist_id, stage_id, festival_date_id, is_liked FROM timetables")
            db.execSQL("DROP TABLE `timetables`")
            db.execSQL("ALTER TABLE `timetables_backup` RENAME TO `timetables`")
            // Dropping the old table drops its indexes too, so they are recreated on the renamed
            // table.
            db.execSQL("CREATE  INDEX `index_timetables_artist_id` ON `timetables` (`artist_id`)")
            db.execSQL("CREATE  INDEX `index_timetables_stage_id` ON `timetables` (`stage_id`)")
            db.execSQL("CREATE  INDEX `index_timetables_festival_date_id` ON `timetables` (`festival_date_id`)")
        }
    }
    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // ALTER TABLE needs a default for a NOT NULL column, so existing rows get the literal
            // '[]'.
            db.execSQL("ALTER TABLE artists ADD tags TEXT NOT NULL DEFAULT '[]'")
        }
    }
    val migration3To4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE stages ADD url TEXT")
        }
    }
    val migration4To5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing stages get priority 0.
            db.execSQL("ALTER TABLE stages ADD priority INTEGER NOT NULL DEFAULT 0")
        }
    }
    val migration5To6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE stages ADD category TEXT")
        }
    }
    val migration6To7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // This is the same copy, drop and rename rebuild as migration1To2. Only the five
            // listed columns are copied, and any other column of the old table is lost when it is
            // dropped.
            db.execSQL("CREATE TABLE `festival_dates_backup` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `start_at` INTEGER, `finish_at` INTEGER, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO `festival_dates_backup` (id, title, subtitle, start_at, finish_at) SELECT id, title, subtitle, start_at, finish_at FROM festival_dates")
            db.execSQL("DROP TABLE `festival_dates`")
            db.execSQL("ALTER TABLE `festival_dates_backup` RENAME TO `festival_dates`")
        }
    }
    val migration7To8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing stages get lineup_priority 0.
            db.execSQL("ALTER TABLE stages ADD lineup_priority INTEGER NOT NULL DEFAULT 0")
        }
    }
    val migration8To9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The four new columns are nullable and need no default, so existing rows read them as
            // NULL.
            db.execSQL("ALTER TABLE stages ADD type TEXT")
            db.execSQL("ALTER TABLE stages ADD value TEXT")
            db.execSQL("ALTER TABLE stages ADD width INTEGER")
            db.execSQL("ALTER TABLE stages ADD height INTEGER")
        }
    }
}
