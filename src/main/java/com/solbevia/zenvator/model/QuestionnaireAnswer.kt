/*
 * Holds one stored answer to a questionnaire item, serializable through kotlinx with both
 * timestamps handled by DateSerializer, and parcelable by hand. writeToParcel and CREATOR must use
 * the same field order (name, value, group, createdAt, updatedAt), since a Parcel is read back
 * strictly in sequence.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.QuestionnaireAnswerParam
import kotlinx.serialization.Serializable
import app.api.DateSerializer
import java.util.Date

@Serializable
data class QuestionnaireAnswer(
    var name: String,
    var value: String,
    var group: String? = null,
    @Serializable(with = DateSerializer::class)
    var createdAt: Date,
    @Serializable(with = DateSerializer::class)
    var updatedAt: Date
) : Parcelable {
    fun toParam(item: String?): QuestionnaireAnswerParam = QuestionnaireAnswerParam(name, value, group, item)

    /**
     * True only when group is exactly "ok"; a null group or any other string gives false.
     */
    fun isOk(): Boolean = group == "ok"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(name)
            writeString(value)
            writeString(group)
            writeSerializable(createdAt)
            writeSerializable(updatedAt)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionnaireAnswer> {
            // The non-null assertions on name and value hold because writeToParcel always writes
            // these non-null properties first.
            override fun createFromParcel(parcel: Parcel) = QuestionnaireAnswer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )

            override fun newArray(size: Int) = arrayOfNulls<QuestionnaireAnswer>(size)
        }
    }
}
