/*
 * Serializable image reference holding a URL with integer width and height.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class ImageAttribute(val url: String, val width: Int, val height: Int)
