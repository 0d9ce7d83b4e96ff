/*
 * Models a spot's links to related API resources so that kotlinx.serialization can decode them.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only category must be present; a missing ground_overlay or area decodes to null.
 */
@Serializable
data class SpotRelationships(
    val category: APIResource<PartialResourceData, Nothing, Nothing>,
    @SerialName("ground_overlay")
    val groundOverlay: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    val area: APIResource<PartialResourceData?, Nothing, Nothing>? = null
)
