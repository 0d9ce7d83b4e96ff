package ui

import android.content.Context
import app.ui.zenvator.LineupTabView

/**
 * A festival date's tab label in the timetable: the lineup's day tab under the timetable's names.
 */
class TimetableTabView(context: Context) : LineupTabView(context) {
    fun hasSubtitle(): Boolean = isSubtitleVisible()

    fun setLabels(title: String, subtitle: String) = setTitles(title, subtitle)
}
