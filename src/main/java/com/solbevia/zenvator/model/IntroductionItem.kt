/*
 * Holds one item's optional image name, title and message, serializable with kotlinx and passable
 * through an Android Parcel, where Introduction writes each item inline inside its own record.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class IntroductionItem(
    var imageName: String?,
    var title: String?,
    var message: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes three nullable strings in the order imageName, title, message, which createFromParcel
     * reads back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(imageName)
        writeString(title)
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroductionItem> =
            object : Parcelable.Creator<IntroductionItem> {
                override fun createFromParcel(parcel: Parcel): IntroductionItem = with(parcel) {
                    IntroductionItem(
                        imageName = readString(),
                        title = readString(),
                        message = readString()
                    )
                }

                override fun newArray(size: Int): Array<IntroductionItem?> = arrayOfNulls(size)
            }
    }
}
