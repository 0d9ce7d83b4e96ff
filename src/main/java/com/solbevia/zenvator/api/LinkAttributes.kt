/*
 * Serializable pair of a link's type and URL, nested inside each link record.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class LinkAttributes(
  val type: String,
  val url: String
)
