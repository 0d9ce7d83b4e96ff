/*
 * Describes a questionnaire item's optional format, numeric bounds and value type, read from JSON
 * through kotlinx serialization (value type under the key value_type) and passed between Android
 * components as a Parcelable. In the Parcel form each nullable bound is an int flag, followed by
 * the double only when present, and the reading constructor must consume fields in the order
 * writeToParcel writes them.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireItemMetadata(
    val format: String? = null,
    val max: Double? = null,
    val min: Double? = null,
    @SerialName("value_type")
    val valueType: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt().let {
            // A flag of 0 means the bound was null and no double follows; max 5.0 is stored as 1
            // then 5.0.
            if (it == 0) null else source.readDouble()
        },
        source.readInt().let {
            if (it == 0) null else source.readDouble()
        },
        source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(format)
        max?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        min?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        writeString(valueType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireItemMetadata> =
            object : Parcelable.Creator<QuestionnaireItemMetadata> {
                override fun createFromParcel(source: Parcel): QuestionnaireItemMetadata =
                    QuestionnaireItemMetadata(source)

                override fun newArray(size: Int): Array<QuestionnaireItemMetadata?> =
                    arrayOfNulls(size)
            }
    }
}
