/*
 * Defines the questionnaire kinds and carries them across two boundaries: kotlinx.serialization
 * uses the lowercase SerialName strings, while parcelling writes the constant name and CREATOR
 * reads it back with valueOf.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class QuestionnaireType : Parcelable {
    @SerialName("survey")
    SURVEY,
    @SerialName("medical")
    MEDICAL,
    @SerialName("personal_info")
    PERSONAL_INFO,
    @SerialName("vaccination_cert")
    VACCINATION_CERT,
    @SerialName("pcr_test")
    PCR_TEST,
    @SerialName("antigen_test")
    ANTIGEN_TEST,
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireType> = object : Parcelable.Creator<QuestionnaireType> {
            // Expects the string from writeToParcel; a null fails the !!, and a name with no
            // matching constant makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): QuestionnaireType =
                QuestionnaireType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<QuestionnaireType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Lowercases with the root locale, so the result is the same on every device whatever its
     * locale.
     */
    fun lowerCaseName(): String = name.lowercase(Locale.ROOT)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, e.g. "PCR_TEST" rather than its SerialName "pcr_test", because
        // createFromParcel looks it up with valueOf.
        out.writeString(name)
    }
}
