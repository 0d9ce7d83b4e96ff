/*
 * Artist entry, decoded as a TimetableIncludedData subtype when the discriminator reads artist.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("artist")
data class TimetableArtistData(
    val id: String,
    val attributes: ArtistAttributes,
) : TimetableIncludedData()
