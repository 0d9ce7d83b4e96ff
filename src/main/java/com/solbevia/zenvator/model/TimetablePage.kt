package com.solbevia.zenvator.model

/**
 * The timetable page a deep link's "page" query parameter opens; any other page is the full
 * timetable.
 */
enum class TimetablePage {
    MYTIMETABLE;

    companion object {
        /**
         * "my" (the timetable reminders' links, TimetableItem.buildPageUrl) and "my_timetable" give MYTIMETABLE; any
         * other value gives null.
         */
        fun parse(value: String): TimetablePage? = when (value) {
            "my", "my_timetable" -> MYTIMETABLE
            else -> null
        }
    }
}
