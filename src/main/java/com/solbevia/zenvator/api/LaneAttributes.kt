/*
 * Serializable lane attributes kept in var fields, so decoded instances can be changed in place.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LaneAttributes(
    var title: String,
    var subtitle: String?,
    @SerialName("spot_id") var spotId: Int? = null,
)
