/*
 * Effects from the like reducer; LikedChanged carries one matched timetable index.
 */
package app.store2

import app.lineup.TimetableIndex

sealed class LikeEffect {

    data class LikedChanged(val index: TimetableIndex): LikeEffect()

    object LikeReset: LikeEffect()

}
