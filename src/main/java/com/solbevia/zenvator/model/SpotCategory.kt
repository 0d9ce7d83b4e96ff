/*
 * Describes a spot category read from API data, and turns its colorName and name into display
 * values. It builds a resource name from each one and looks it up through the context. When the
 * context is null or the lookup returns null, it falls back to a fixed grey color or to the raw
 * name.
 */
package com.solbevia.zenvator.model

import android.content.Context
import app.context.util.colorByName
import app.context.util.stringByName
import com.solbevia.zenvator.api.SpotCategoryData
import kotlinx.serialization.Serializable

@Serializable
data class SpotCategory(
        val id: Int,
        val name: String,
        val colorName: String,
        val icon: String,
        val priority: Int,
        val featuredPriority: Int?,
) {
    constructor(data: SpotCategoryData) : this(
            id = data.id.toInt(),
            name = data.attributes.name,
            colorName = data.attributes.colorName,
            icon = data.attributes.icon,
            priority = data.attributes.priority,
            featuredPriority = data.attributes.featuredPriority
    )

    fun resolveColor(context: Context?): Int {
        // For example, colorName "red" looks up "spotColor_red".
        return context?.colorByName("spotColor_$colorName") ?: Color("#CCCCCC").toColorInt()
    }

    fun resolveLocalizedName(context: Context?): String {
        // For example, name "park" looks up "spot_category_park" and shows "park" if nothing is
        // found.
        return context?.stringByName("spot_category_$name") ?: name
    }
}
