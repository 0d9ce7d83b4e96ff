/*
 * Defines the Room database class that exposes four collection accessors and writes a whole lineup
 * Timetable into them. saveTimetable flattens the timetable in a fixed order: first the stages,
 * then for each date its date entity, each artist not yet seen, and one timetable entity per item
 * that refers to the artist, stage and date ids. An artist map that lives only for the call keeps
 * artist writes to one per id. The companion build function checks the name and opens the database
 * through Room with the chained migrations.
 */
package com.solbevia.zenvator.data

import android.app.ActivityManager
import android.content.Context
import app.entity.ArtistEntity
import app.entity.ArtistImageEntity
import app.entity.FestivalDateEntity
import app.entity.StageEntity
import app.entity.StageLogoImageEntity
import app.entity.TimetableEntity
import app.lineup.Timetable
import app.storage.ChoiceCollection
import app.storage.ItemCollection
import app.storage.ShortcutCollection
import app.storage.TabCollection
import app.store.Migrations
import com.solbevia.zenvator.model.StageCategory
import androidx.room.migration.Migration
import androidx.room.Room
import androidx.room.RoomDatabase
import java.util.ArrayDeque
import java.util.BitSet
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executor

abstract class AppDatabase : RoomDatabase() {
    abstract fun festivalDateDao(): ShortcutCollection
    abstract fun timetableItemDao(): TabCollection
    abstract fun stageDao(): ChoiceCollection
    abstract fun artistDao(): ItemCollection

    /**
     * Each collection call gets its entities right away, one at a time, so a failure part way
     * through leaves the earlier ones already handed over.
     */
    fun saveTimetable(timetable: Timetable) {
        // With no dates nothing is written, not even stages.
        if (timetable.dates.isEmpty()) return

        // Stages come only from the first date. A stage on another date that is missing
        // from this list is skipped, together with all of its timetable items.
        val stages = timetable.dates.first().stages.map {
            StageEntity(
                it.id,
                it.priority,
                it.lineupPriority,
                it.name,
                it.colorName,
                it.url,
                it.category?.let { category ->
                    StageCategory(
                        category.id,
                        category.priority,
                        category.name,
                        category.colorName
                    )
                },
                it.logoImage?.let { image ->
                    StageLogoImageEntity(image.type.name, image.value, image.size.width, image.size.height)
                }
            )
        }
        // Stages are handed over once, before any date, so the stage ids that timetable entities
        // refer to are passed first.
        stageDao().addChoices(*stages.toTypedArray())

        // Keyed by artist id across all dates and stages of this call; for example, artist 7
        // playing on two dates gives one ArtistEntity and two TimetableEntity values.
        val artists = HashMap<Int, ArtistEntity>()
        timetable.dates.forEach { festivalDate ->
            val festivalDateEntity = FestivalDateEntity(
                festivalDate
            )
            // The date entity is passed before its items, which use its id.
            festivalDateDao().addShortcuts(festivalDateEntity)
            festivalDate.stages.forEach { stage ->
                val stageEntity = stages.firstOrNull { it.id == stage.id } ?: return@forEach
                stage.timetableItems.forEach { timetableItem ->
                    val artist = timetableItem.artist
                    // When the same id appears again with a different name or thumbnail, the first
                    // version is kept and the later one is ignored.
                    if (!artists.containsKey(artist.id)) {
                        val entity = ArtistEntity(
                            artist.id,
                            artist.name,
                            artist.phoneticName,
                            artist.thumbnail?.let {
                                ArtistImageEntity(
                                    it.type.name,
                                    it.value,
                                    it.size.width,
                                    it.size.height
                                )
                            },
                            artist.tags ?: arrayListOf()
                        )
                        artists[artist.id] = entity
                        artistDao().addItems(entity)
                    }

                    // The block above always puts this id into the map, so the fallback only
                    // satisfies the nullable lookup type.
                    val artistEntity = artists[timetableItem.artist.id] ?: return@forEach
                    // Only ids are stored here, so the artist, stage and date entities passed
                    // earlier hold the details.
                    val entity =
                        TimetableEntity(
                            timetableItem.id,
                            timetableItem.startAt,
                            timetableItem.finishAt,
                            artistEntity.id,
                            stageEntity.id,
                            festivalDateEntity.id,
                            timetableItem.isLiked
                        )
                    timetableItemDao().addTabs(entity)
                }
            }
        }
    }

    companion object {
        fun build(context: Context, name: String): AppDatabase {
            // The trim predicate drops spaces and control characters, so a name like "  " fails
            // with IllegalArgumentException.
            require(!name.trim { it <= ' ' }.isEmpty()) {
                "Cannot build a database with null or empty name." +
                        " If you are trying to create an in memory database," +
                        " use Room.inMemoryDatabaseBuilder" }
            // Every migration from version 1 up to 9
            val migrations = arrayOf<Migration>(
                Migrations.migration1To2,
                Migrations.migration2To3,
                Migrations.migration3To4,
                Migrations.migration4To5,
                Migrations.migration5To6,
                Migrations.migration6To7,
                Migrations.migration7To8,
                Migrations.migration8To9
            )
            // The builder opens AppDatabase_Impl with these migrations, write-ahead logging unless
            // the device is low on RAM, and Room's background executors.
            return Room.databaseBuilder(context, AppDatabase::class.java, name)
                .addMigrations(*migrations)
                .build()
        }
    }
}
