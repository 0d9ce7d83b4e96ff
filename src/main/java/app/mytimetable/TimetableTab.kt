package app.mytimetable

import com.galtatro.R

/** The timetable tab's two pages: the whole timetable and my timetable, each with its own pager. */
enum class TimetableTab(val index: Int, val pagerId: Int, val tabLayoutId: Int, val toggleId: Int) {
    ALL(0, R.id.all_timetable_view_pager, R.id.all_timetable_tab_layout, R.id.toggle_button_timetable),
    MY(1, R.id.my_timetable_view_pager, R.id.my_timetable_tab_layout, R.id.toggle_button_my);

    /** The tag the page of date [index] carries in its arguments under TIMETABLE_FRAGMENT_ID. */
    fun fragmentTag(index: Int): String = "${name.lowercase()}_timetable_$index"
}
