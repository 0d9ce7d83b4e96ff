/*
 * Holds a color's default, light and dark hex strings, built from an API color resource's
 * attributes.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.ColorAttributes
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class Color(
    var hex: String? = null,
    var hexLight: String? = null,
    var hexDark: String? = null
) {
    constructor(data: APIResourceData<ColorAttributes, Nothing>): this(
        data.attributes.default,
        data.attributes.light,
        data.attributes.dark)

    /**
     * Only the default hex is parsed; the light and dark variants are not read here.
     */
    fun toColorInt(): Int {
        return android.graphics.Color.parseColor(hex)
    }
}
