/*
 * Holds optional default, light and dark images for one drawable, each serialized under those
 * keys, and can be built from an API resource's attributes.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.DrawableAttributes
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Drawable(
    @SerialName("default") val defaultImage: Image? = null,
    @SerialName("light") val lightImage: Image? = null,
    @SerialName("dark") val darkImage: Image? = null
) {
    /**
     * A variant missing from the attributes stays null here rather than becoming an image.
     */
    constructor(data: APIResourceData<DrawableAttributes, Nothing>) : this(
        defaultImage = data.attributes.default?.let { Image(it) },
        lightImage = data.attributes.light?.let { Image(it) },
        darkImage = data.attributes.dark?.let { Image(it) }
    )

    override fun toString(): String =
        "Drawable(default=$defaultImage, light=$lightImage, dark=$darkImage)"
}
