/*
 * Models the federation state as a sealed set of Parcelable cases: four stateless singletons and a
 * ProviderList carrying FederationProvider values. Each case has its own CREATOR and writes no tag
 * saying which case it is, so whoever reads a parcel must already know the case and call the
 * matching CREATOR. Each singleton writes one placeholder int, and its CREATOR reads that int and
 * discards it. This keeps reads and writes in step, so the parcel position moves past the value.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.model.FederationProvider

sealed class Federation : Parcelable {
  object UnlinkedFederation : Federation() {
    @JvmField val CREATOR: Parcelable.Creator<UnlinkedFederation> =
      object : Parcelable.Creator<UnlinkedFederation> {
        override fun createFromParcel(parcel: Parcel): UnlinkedFederation {
          // The int is read only to keep the parcel position aligned with what writeToParcel
          // wrote; the same singleton is returned whatever its value.
          @Suppress("UNUSED_VARIABLE") val flag = parcel.readInt()
          return UnlinkedFederation
        }

        override fun newArray(size: Int): Array<UnlinkedFederation?> = arrayOfNulls(size)
      }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  object PendingFederation : Federation() {
    @JvmField val CREATOR: Parcelable.Creator<PendingFederation> =
      object : Parcelable.Creator<PendingFederation> {
        override fun createFromParcel(parcel: Parcel): PendingFederation {
          @Suppress("UNUSED_VARIABLE") val flag = parcel.readInt()
          return PendingFederation
        }

        override fun newArray(size: Int): Array<PendingFederation?> = arrayOfNulls(size)
      }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  object EmptyFederation : Federation() {
    @JvmField val CREATOR: Parcelable.Creator<EmptyFederation> =
      object : Parcelable.Creator<EmptyFederation> {
        override fun createFromParcel(parcel: Parcel): EmptyFederation {
          @Suppress("UNUSED_VARIABLE") val flag = parcel.readInt()
          return EmptyFederation
        }

        override fun newArray(size: Int): Array<EmptyFederation?> = arrayOfNulls(size)
      }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  object ErrorFederation : Federation() {
    @JvmField val CREATOR: Parcelable.Creator<ErrorFederation> =
      object : Parcelable.Creator<ErrorFederation> {
        override fun createFromParcel(parcel: Parcel): ErrorFederation {
          @Suppress("UNUSED_VARIABLE") val flag = parcel.readInt()
          return ErrorFederation
        }

        override fun newArray(size: Int): Array<ErrorFederation?> = arrayOfNulls(size)
      }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  data class ProviderList(val providers: List<FederationProvider>) : Federation() {
    companion object {
      @JvmField val CREATOR: Parcelable.Creator<ProviderList> =
        object : Parcelable.Creator<ProviderList> {
          override fun createFromParcel(parcel: Parcel): ProviderList {
            // The layout is the count followed by one enum name per provider, matching
            // writeToParcel; for example, two providers give int 2 and then the two names in list
            // order.
            val size = parcel.readInt()
            val list = mutableListOf<FederationProvider>()
            repeat(size) {
              // valueOf throws IllegalArgumentException for a name the enum lacks, and the !!
              // throws if the string is null, so a parcel that does not match the expected layout
              // fails here.
              list.add(FederationProvider.valueOf(parcel.readString()!!))
            }
            return ProviderList(list)
          }

          override fun newArray(size: Int): Array<ProviderList?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String = "Federeation(providers=$providers)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(providers.size)
      for (provider in providers) {
        dest.writeString(provider.name)
      }
    }
  }
}
