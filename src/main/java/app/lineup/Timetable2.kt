/*
 * Names a timetable: either an overview singleton, or a timetable or event timetable keyed by an
 * int id, each Parcelable. The two id-keyed cases write the same layout, a single int, and the
 * singleton writes a placeholder int. The parcel alone therefore does not say which case it holds,
 * and the reader must pick the CREATOR.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable

sealed class Timetable2 : Parcelable {
  /**
   * The when must cover every subclass, so adding a case needs a branch here; the id branches hash
   * a kind-prefixed string, so equal ids of the two kinds give different values from this
   * expression.
   */
  override fun hashCode(): Int = when (this) {
    is OverviewTimetable -> 96673
    is TimetableById -> "timetable_${id}".hashCode()
    is EventTimetableById -> "event_timetable_${id}".hashCode()
  }

  data class TimetableById(val id: Int) : Timetable2() {
    override fun describeContents(): Int = 0

    override fun toString(): String = "Timetable(id=$id)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(id)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<TimetableById> =
        object : Parcelable.Creator<TimetableById> {
          override fun createFromParcel(parcel: Parcel): TimetableById =
            TimetableById(parcel.readInt())

          override fun newArray(size: Int): Array<TimetableById?> = arrayOfNulls(size)
        }
    }
  }

  data class EventTimetableById(val id: Int) : Timetable2() {
    override fun describeContents(): Int = 0

    override fun toString(): String = "EventTimetable(id=$id)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(id)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<EventTimetableById> =
        object : Parcelable.Creator<EventTimetableById> {
          override fun createFromParcel(parcel: Parcel): EventTimetableById =
            EventTimetableById(parcel.readInt())

          override fun newArray(size: Int): Array<EventTimetableById?> = arrayOfNulls(size)
        }
    }
  }

  object OverviewTimetable : Timetable2() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<OverviewTimetable> =
      object : Parcelable.Creator<OverviewTimetable> {
        override fun createFromParcel(parcel: Parcel): OverviewTimetable {
          // Read only to advance past the placeholder written by writeToParcel.
          @Suppress("UNUSED_VARIABLE") val flag = parcel.readInt()
          return OverviewTimetable
        }

        override fun newArray(size: Int): Array<OverviewTimetable?> = arrayOfNulls(size)
      }
  }
}
