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
import eh.s_2
import i4.k_2
import i4.n_2
import java.util.ArrayDeque
import java.util.BitSet
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executor

abstract class AppDatabase : k_2() {
    abstract fun festivalDateDao(): ShortcutCollection
    abstract fun timetableItemDao(): TabCollection
    abstract fun stageDao(): ChoiceCollection
    abstract fun artistDao(): ItemCollection

    fun saveTimetable(timetable: Timetable) {
        // With no dates nothing is written, not even stages, because the stage list below needs a
        // date to read from.
        if (timetable.dates.isEmpty()) return

        // Stages come only from the date picked by s_2.I0. A stage on another date that is missing
        // from this list is skipped, together with all of its timetable items.
        val stages = s_2.I0(timetable.dates).stages.map {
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
                    StageLogoImageEntity(image.type.name, image.value, image.size().width, image.size().height)
                }
            )
        }
        stageDao().addChoices(*stages.toTypedArray())

        // Keyed by artist id so each artist is inserted once, even if they play on several stages
        // or dates. The first occurrence's data is the one stored.
        val artists = HashMap<Int, ArtistEntity>()
        timetable.dates.forEach { festivalDate ->
            val festivalDateEntity = FestivalDateEntity(
                festivalDate
            )
            festivalDateDao().addShortcuts(festivalDateEntity)
            festivalDate.stages.forEach { stage ->
                val stageEntity = stages.firstOrNull { it.id == stage.id } ?: return@forEach
                stage.timetableItems.forEach { timetableItem ->
                    val artist = timetableItem.artist
                    if (!artists.containsKey(artist.id)) {
                        val entity = ArtistEntity(
                            artist.id,
                            artist.name,
                            artist.phoneticName,
                            artist.thumbnail?.let {
                                ArtistImageEntity(
                                    it.type.name,
                                    it.value,
                                    it.size().width,
                                    it.size().height
                                )
                            },
                            artist.tags ?: arrayListOf()
                        )
                        artists[artist.id] = entity
                        artistDao().addItems(entity)
                    }

                    // Always present here, because the block above stores any artist id that was
                    // missing.
                    val artistEntity = artists[timetableItem.artist.id] ?: return@forEach
                    val entity =
                        TimetableEntity(
                            timetableItem.timetableId,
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
            // Names made only of whitespace or control characters are rejected as well as empty
            // ones.
            require(!name.trim { it <= ' ' }.isEmpty()) {
                "Cannot build a database with null or empty name." +
                        " If you are trying to create an in memory database," +
                        " use Room.inMemoryDatabaseBuilder" }
            val migrationContainer = k_2.b_2()
            val migrations = arrayOf<j4.b_2>(
                Migrations.migration1To2,
                Migrations.migration2To3,
                Migrations.migration3To4,
                Migrations.migration4To5,
                Migrations.migration5To6,
                Migrations.migration6To7,
                Migrations.migration7To8,
                Migrations.migration8To9
            )
            // Start and end versions of every migration
            val migrationVersions = HashSet<Int>()
            for (migration in migrations) {
                migrationVersions.add(migration.a)
                migrationVersions.add(migration.b)
            }
            migrationContainer.a(*migrations)
            val executor: Executor = o.a_2.c
            val openHelperFactory = m4.c_2()
            val activityManager = context.getSystemService("activity") as ActivityManager?
            // Write-ahead logging (3) unless the device is low on RAM, truncate (2) otherwise
            val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) 3 else 2
            val configuration = i4.c_2(
                context, name, openHelperFactory, migrationContainer, null, false,
                journalMode, executor, executor, null, true, false, null, null, null, null, null,
                null
            )

            // Instantiates the generated <class>_Impl subclass by name
            val packageName = AppDatabase::class.java.getPackage().name
            val canonicalName = AppDatabase::class.java.canonicalName
            // For com.solbevia.zenvator.data.AppDatabase the package is stripped, leaving
            // "AppDatabase", and the class loaded is
            // "com.solbevia.zenvator.data.AppDatabase_Impl". A nested Outer.Inner would give
            // "Outer_Inner_Impl".
            val implName = (if (packageName.isNotEmpty()) canonicalName.substring(packageName.length + 1) else canonicalName)
                .replace('.', '_') + "_Impl"
            val database: Any = try {
                Class.forName(
                    if (packageName.isEmpty()) implName else "$packageName.$implName",
                    true,
                    AppDatabase::class.java.classLoader
                ).newInstance()
            } catch (e: ClassNotFoundException) {
                throw RuntimeException("cannot find implementation for ${AppDatabase::class.java.canonicalName}. $implName does not exist")
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot access the constructor${AppDatabase::class.java.canonicalName}")
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to create an instance of ${AppDatabase::class.java.canonicalName}")
            }
            val roomDatabase = database as k_2
            // Must be assigned before the open-helper lookups and the write-ahead logging call
            // below, which all read roomDatabase.c.
            roomDatabase.c = roomDatabase.e(configuration)

            // Every required auto migration spec must be provided by the configuration
            val usedSpecs = BitSet()
            for (specClass in roomDatabase.g()) {
                var foundIndex = -1
                // Scans from the end, so when several provided specs match, the one with the
                // highest index is used and marked.
                for (i in configuration.f.size - 1 downTo 0) {
                    if (specClass.isAssignableFrom(configuration.f[i].javaClass)) {
                        usedSpecs.set(i)
                        foundIndex = i
                        break
                    }
                }
                if (foundIndex < 0) {
                    throw IllegalArgumentException("A required auto migration spec (${specClass.canonicalName}) is missing in the database configuration.")
                }
                roomDatabase.g.put(specClass, configuration.f[foundIndex])
            }
            // Every provided spec has to be claimed by some required spec. An extra one fails the
            // build instead of being silently ignored.
            for (i in configuration.f.size - 1 downTo 0) {
                if (!usedSpecs.get(i)) {
                    throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                }
            }
            // An auto migration is added only when no migration is registered for its start
            // version, so the explicit migrations registered above take precedence.
            for (migration in roomDatabase.f(roomDatabase.g)) {
                if (!Collections.unmodifiableMap(configuration.d.a).containsKey(migration.a)) {
                    configuration.d.a(migration)
                }
            }
            val copyOpenHelper = roomDatabase.o(n_2::class.java, roomDatabase.c)
            if (copyOpenHelper != null) {
                copyOpenHelper.O1 = configuration
            }
            if (roomDatabase.o(i4.b_2::class.java, roomDatabase.c) != null) {
                Objects.requireNonNull(roomDatabase.d)
                throw NullPointerException()
            }
            // Write-ahead logging is switched on only for journal mode 3, so low-RAM devices stay
            // on truncate mode.
            val writeAheadLogging = configuration.g == 3
            roomDatabase.c.setWriteAheadLoggingEnabled(writeAheadLogging)
            roomDatabase.f = null
            roomDatabase.b = configuration.h
            ArrayDeque<Any>()
            roomDatabase.e = false

            // Every required type converter must be provided by the configuration
            val usedConverters = BitSet()
            for ((daoClass, converterClasses) in roomDatabase.h()) {
                for (converterClass in converterClasses) {
                    var foundIndex = -1
                    // As with the specs, the search runs from the end and the highest matching
                    // index wins. One converter instance may satisfy several DAOs.
                    for (i in configuration.e.size - 1 downTo 0) {
                        if (converterClass.isAssignableFrom(configuration.e[i].javaClass)) {
                            usedConverters.set(i)
                            foundIndex = i
                            break
                        }
                    }
                    if (foundIndex < 0) {
                        throw IllegalArgumentException("A required type converter ($converterClass) for ${daoClass.canonicalName} is missing in the database configuration.")
                    }
                    roomDatabase.l.put(converterClass, configuration.e[foundIndex])
                }
            }
            // A provided converter that no DAO requires is rejected, just as an unused spec is.
            for (i in configuration.e.size - 1 downTo 0) {
                if (!usedConverters.get(i)) {
                    val converter = configuration.e[i]
                    throw IllegalArgumentException("Unexpected type converter $converter. Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
                }
            }
            return roomDatabase as AppDatabase
        }
    }
}
