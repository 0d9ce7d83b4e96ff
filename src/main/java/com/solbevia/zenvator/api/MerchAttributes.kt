/*
 * Describes a merch item's optional display fields as decoded from JSON.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any of these keys still decodes.
 */
@Serializable
data class MerchAttributes(
  @SerialName("primary_title")
  val primaryTitle: String? = null,
  @SerialName("secondary_text")
  val secondaryText: String? = null,
  val url: String? = null,
  val thumbnail: ImageAttribute? = null,
  val tags: ArrayList<TagAttribute>? = null
)
