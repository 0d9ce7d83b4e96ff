/*
 * Serializable wrapper holding a mutable list of PartialResourceData under the key ids.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicTrackIdsAttributes(
    var ids: ArrayList<PartialResourceData>
)
