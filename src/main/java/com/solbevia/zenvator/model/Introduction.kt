/*
 * Carries a title, an optional message, an ordered list of IntroductionItem records and a next
 * string, serializable with kotlinx and passable through an Android Parcel. writeToParcel and
 * CREATOR must use the same field order: title, message, item count, each item, next.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Introduction(
    var title: String,
    var message: String?,
    var items: List<IntroductionItem>,
    var next: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(message)
        writeInt(items.size)
        // Each item writes itself inline into the same parcel, so the reader decodes items with
        // IntroductionItem.CREATOR at this position.
        items.forEach { it.writeToParcel(this, flags) }
        writeString(next)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Introduction> = object : Parcelable.Creator<Introduction> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Introduction(
                    title = readString()!!,
                    message = readString(),
                    items = run {
                        // This is the count written by writeToParcel; with 2, exactly two item
                        // records are read before next.
                        val size = readInt()
                        val list = ArrayList<IntroductionItem>(size)
                        var i = 0
                        while (i != size) {
                            list.add(IntroductionItem.CREATOR.createFromParcel(parcel))
                            i++
                        }
                        list
                    },
                    next = readString()!!
                )
            }

            override fun newArray(size: Int): Array<Introduction?> = arrayOfNulls(size)
        }
    }
}
