/*
 * Distribution methods that can be serialized by their wire names and written to Android parcels
 * by their constant names.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class DistributionMethod : Parcelable {
  @SerialName("lottery")
  LOTTERY,
  @SerialName("space_lottery")
  SPACE_LOTTERY,
  @SerialName("first_come")
  FIRST_COME,
  @SerialName("payment")
  PAYMENT,
  @SerialName("UNKNOWN")
  UNKNOWN;

  override fun describeContents(): Int = 0

  /**
   * Writes the Kotlin constant name, not the serial name, so that createFromParcel can restore the
   * constant with valueOf.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DistributionMethod> = object : Parcelable.Creator<DistributionMethod> {
      // A null string or a name that is not a constant throws, because of the non-null assertion
      // and valueOf.
      override fun createFromParcel(parcel: Parcel): DistributionMethod = DistributionMethod.valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<DistributionMethod?> = arrayOfNulls(size)
    }
  }
}
