/*
 * Parcelable filter that is either every stage or a list of chosen stage ids. AllStages writes a
 * lone int 1, and its creator reads and drops it to give back the single object. SelectedStages
 * writes a count followed by each id and reads them back in that order. Neither payload names its
 * subtype, so a reader must use the CREATOR of the subtype that wrote it.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable

sealed class StageFilter: Parcelable {
    object AllStages : StageFilter() {
        private class AllStagesCreator: Parcelable.Creator<AllStages> {
            override fun newArray(size: Int) = arrayOfNulls<AllStages>(size)

            override fun createFromParcel(src: Parcel): AllStages {
                // Read only to move the position past the marker.
                src.readInt()

                return AllStages
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField val CREATOR: Parcelable.Creator<AllStages> = AllStagesCreator()
    }

    class SelectedStages(var ids: ArrayList<Int>) : StageFilter() {
        private class SelectedStagesCreator: Parcelable.Creator<SelectedStages> {
            override fun newArray(size: Int) = arrayOfNulls<SelectedStages>(size)

            override fun createFromParcel(src: Parcel): SelectedStages {
                val size = src.readInt()
                val ids = ArrayList<Int>(size)

                (0 until size).forEach { ids.add(src.readInt()) }

                return SelectedStages(ids)
            }
        }

        override fun describeContents() = 0

        /**
         * Equality and hash follow ids only and depend on their order, so [1, 2] differs from [2,
         * 1]. Changing ids also changes the hash of an instance already stored in a set or map.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is SelectedStages) {
                if (ids != other.ids) return false
                return true
            }
            return false
        }

        override fun hashCode() = ids.hashCode()

        override fun toString() = buildString {
            append("Stages(ids=")
            append(ids)
            append(')')
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ParcelListWriter.writeSizeAndIterator(ids, dest).forEach { dest.writeInt(it) }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SelectedStages> = SelectedStagesCreator()
        }
    }
}
