/*
 * Enumerates how an item's value is entered. JSON uses each SerialName string, so changing one
 * breaks decoding of existing payloads, while Parcelize lets values travel in Bundles.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class QuestionnaireItemInputType : Parcelable {
    @SerialName("select_inline")
    SELECT_INLINE,
    @SerialName("select_dialog")
    SELECT_DIALOG,
    @SerialName("text_field")
    TEXT_FIELD,
    @SerialName("textarea")
    TEXTAREA,
    @SerialName("date_picker")
    DATE_PICKER,
    @SerialName("area_picker")
    AREA_PICKER
}
