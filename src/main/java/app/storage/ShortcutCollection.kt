/*
 * Contract for reading all FestivalDateEntity records and adding several records in one call.
 */
package app.storage

import app.entity.FestivalDateEntity

interface ShortcutCollection {
    fun getAll(): List<FestivalDateEntity>
    fun addShortcuts(vararg shortcuts: FestivalDateEntity)
}
