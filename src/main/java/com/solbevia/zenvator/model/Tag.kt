/*
 * Describes a tag that kotlinx.serialization and Android parcels can carry, and turns its color
 * name into title and background colors. resolveColors returns TagColors.DEFAULT unless both
 * colors resolve.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.zenvator.api.TagAttribute
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.context.util.colorByName

@Serializable
@Parcelize
data class Tag(
    val id: Int = 0,
    val priority: Int = 0,
    val name: String,
    @SerialName("color_name")
    val colorName: String? = null
) : Parcelable {
    /**
     * Copies the four TagAttribute values in declared order.
     */
    constructor(attribute: TagAttribute) : this(attribute.id, attribute.priority, attribute.name, attribute.colorName)

    fun resolveColors(context: Context?): TagColors {
        return if (colorName != null && context != null) {
            try {
                val title = context.colorByName("tagColor_${colorName}_title")
                // The background is looked up only once a title resolves; colorName "red" queries
                // tagColor_red_title, then tagColor_red_background.
                val background = if (title != null) context.colorByName("tagColor_${colorName}_background") else null
                if (title != null && background != null) TagColors(title, background) else TagColors.DEFAULT
            } catch (e: Throwable) {
                // Unresolvable color resources fall back to the default colors
                TagColors.DEFAULT
            }
        } else {
            TagColors.DEFAULT
        }
    }
}
