/*
 * Parcelable choice between all dates and an explicit list of date ids, so it can be stored in a
 * Bundle.
 */
package app.lineup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

sealed class DateSelection : Parcelable {
    @Parcelize
    object AllDates : DateSelection(), Parcelable

    @Parcelize
    data class Dates(var ids: ArrayList<Int>) : DateSelection(), Parcelable
}
