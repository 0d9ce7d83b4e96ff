package app.sideeffects

import com.solbevia.zenvator.model.Stage

/**
 * Orders the timetable's stages: higher priority first, then by id.
 */
class StageComparator<T> : Comparator<Stage> {
    override fun compare(a: Stage, b: Stage): Int =
        compareValuesBy(a, b, { -it.priority }, { it.id })
}
