package app.storage

import app.entity.TimetableEntity

/**
 * tabs is read-only; new entries go in through addTabs.
 */
interface TabCollection {
    val tabs: List<TimetableEntity>

    fun getTabAt(index: Int): TimetableEntity

    /**
     * vararg takes any number of timetables, including none.
     */
    fun addTabs(vararg tabs: TimetableEntity)

    fun filterTabs(addTabToDeletionList: Boolean): List<TimetableEntity>
}
