/*
 * Serializable link record named "link", holding an id plus LinkAttributes for its type and URL.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("link")
data class LinkData(
  val id: String,
  val attributes: LinkAttributes
) : ArtistDetailIncludedData()
