/*
 * Pairs an id with AreaAttributes as one SpotIncludedData subtype.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "area" is this subclass's serial name, used to tell it apart in polymorphic decoding.
 */
@Serializable
@SerialName("area")
data class AreaData(
    val id: String,
    val attributes: AreaAttributes

) : SpotIncludedData()
