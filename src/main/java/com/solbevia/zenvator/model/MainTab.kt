/*
 * Ties each main navigation tab to its menu item resource id and derives a fragment tag from that
 * id.
 */
package com.solbevia.zenvator.model

import com.galtatro.R

enum class MainTab(val resourceId: Int) {
    HOME(R.id.navigation_home),
    LINEUP(R.id.navigation_lineup),
    TIMETABLE(R.id.navigation_timetable),
    MAP(R.id.navigation_map),
    RESERVATION(R.id.navigation_reservation),
    MY_PROFILE(R.id.navigation_my_profile);

    /**
     * The tag is built from the numeric id, so HOME's tag is "main_fragment_" followed by the
     * value of R.id.navigation_home.
     */
    val fragmentTag: String = "main_fragment_$resourceId"

    companion object
}
