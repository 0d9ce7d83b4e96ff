/*
 * Wraps a chosen playlist together with its item identifiers for two sources, each as a Parcelable
 * data class. Each writeToParcel writes the playlist first and the identifier list second, and its
 * CREATOR reads them back in that same order. No tag marks which source was written, so the reader
 * must call the right CREATOR.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.PartialResourceData
import com.solbevia.zenvator.model.AppleMusicLibraryPlaylist
import com.solbevia.zenvator.model.SpotifyPlaylist

sealed class PlaylistSource : Parcelable {
  data class SpotifySource(
    var playlist: SpotifyPlaylist,
    var ids: ArrayList<String>
  ) : PlaylistSource() {
    override fun describeContents(): Int = 0

    override fun toString(): String = "Spotify(playlist=$playlist, ids=$ids)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The playlist's own layout comes first, so createFromParcel can hand the parcel to the
      // playlist CREATOR before reading the ids.
      playlist.writeToParcel(dest, flags)
      dest.writeStringList(ids)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<SpotifySource> =
        object : Parcelable.Creator<SpotifySource> {
          override fun createFromParcel(parcel: Parcel): SpotifySource =
            SpotifySource(
              SpotifyPlaylist.CREATOR.createFromParcel(parcel),
              parcel.createStringArrayList()!!
            )

          override fun newArray(size: Int): Array<SpotifySource?> = arrayOfNulls(size)
        }
    }
  }

  data class AppleMusicSource(
    var playlist: AppleMusicLibraryPlaylist,
    var ids: ArrayList<PartialResourceData>
  ) : PlaylistSource() {
    override fun describeContents(): Int = 0

    override fun toString(): String = "AppleMusic(playlist=$playlist, ids=$ids)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
      playlist.writeToParcel(dest, flags)
      val iterator = ParcelListWriter.writeSizeAndIterator(ids, dest)
      while (iterator.hasNext()) {
        (iterator.next() as PartialResourceData).writeToParcel(dest, flags)
      }
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<AppleMusicSource> =
        object : Parcelable.Creator<AppleMusicSource> {
          override fun createFromParcel(parcel: Parcel): AppleMusicSource {
            val playlist = AppleMusicLibraryPlaylist.CREATOR.createFromParcel(parcel)
            // The loop stops only when the index returned by readAndAdd equals this count, so the
            // count and each element read must line up with what writeToParcel wrote.
            val size = parcel.readInt()
            val list = ArrayList<PartialResourceData>(size)
            var i = 0
            while (i != size) {
              i = ParcelListReader.readAndAdd(PartialResourceData.CREATOR, parcel, list, i, 1)
            }
            return AppleMusicSource(playlist, list)
          }

          override fun newArray(size: Int): Array<AppleMusicSource?> = arrayOfNulls(size)
        }
    }
  }
}
