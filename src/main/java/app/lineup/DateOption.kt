/*
 * Date filter option: either every date, labelled by a string resource, or one specific date
 * labelled by its own name.
 */
package app.lineup

import android.content.Context
import com.galtatro.R

sealed class DateOption : Choice {
    object AnyDate : DateOption()
    data class Date(var dateId: Int, var name: String) : DateOption()

    override fun label(context: Context): String {
        return when (this) {
            is AnyDate -> context.getString(R.string.playlist_maker_festival_date_all)
            is Date -> this.name
        }
    }
}
