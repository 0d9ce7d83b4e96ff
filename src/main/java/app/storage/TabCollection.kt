/*
 * Contract for TimetableEntity records: fetch all of them, fetch by id, or filter by isLiked; add
 * several at once; update one.
 */
package app.storage

import app.entity.TimetableEntity

interface TabCollection {
    fun getAll(): List<TimetableEntity>

    fun getById(id: Int): TimetableEntity?

    fun addTabs(vararg tabs: TimetableEntity)

    fun getAll(isLiked: Boolean): List<TimetableEntity>

    fun update(tab: TimetableEntity)
}
