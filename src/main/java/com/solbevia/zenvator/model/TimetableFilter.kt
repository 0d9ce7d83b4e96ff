/*
 * Parses timetable filter strings into ALL or MY.
 */
package com.solbevia.zenvator.model

import java.util.Locale

enum class TimetableFilter {
    ALL,
    MY;

    companion object {
        fun fromValue(value: String): TimetableFilter? {
            // Matching ignores case, so "ALL" or "My" also match. Any other string, including an
            // empty one, gives null.
            return when (value.lowercase(Locale.getDefault())) {
                "all" -> ALL
                "my" -> MY
                else -> null
            }
        }
    }
}
