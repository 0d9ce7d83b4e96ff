/*
 * Makes a two-value enum Parcelable and kotlinx-serializable, passing each constant through a
 * Parcel as its name string.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class AdmissionTarget: Parcelable {
    TICKET, USER;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AdmissionTarget> {
            // Throws if the string read back is null or matches no constant name.
            override fun createFromParcel(source: Parcel): AdmissionTarget = AdmissionTarget.valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<AdmissionTarget?> = arrayOfNulls(size)
        }
    }
}
