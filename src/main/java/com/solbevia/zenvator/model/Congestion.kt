/*
 * Models one congestion entry built from an API resource: its id, title, priority, status, lag and
 * the numeric ids of related stages and spots. fromResponse maps every resource in a list response
 * through the secondary constructor, which copies the attributes and collects related ids with
 * relatedIds. Missing relationships give empty id lists. Display text and icons are resolved
 * through a Context.
 */
package com.solbevia.zenvator.model

import android.content.Context

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.CongestionAttributes
import com.solbevia.zenvator.api.CongestionRelationships
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.PartialResourceData

import app.api.DateSerializer
import app.context.util.stringByName

import java.util.Date

import kotlin.math.abs

import kotlinx.serialization.Serializable

@Serializable
data class Congestion(
  val id: Int,
  val title: String,
  val subtitle: String? = null,
  val priority: Int,
  val status: CongestionStatus,
  val lag: Int = 0,
  val url: String? = null,
  @Serializable(with = DateSerializer::class)
  val updatedAt: Date? = null,
  val stageIds: List<Int>,
  val spotIds: List<Int>
) {
  /**
   * The resource id is parsed with toInt, so a non-numeric id throws NumberFormatException instead
   * of being skipped like related ids.
   */
  constructor(data: APIResourceData<CongestionAttributes, CongestionRelationships>) : this(
    id = data.id.toInt(),
    title = data.attributes.title,
    subtitle = data.attributes.subtitle,
    priority = data.attributes.priority,
    status = data.attributes.status,
    lag = data.attributes.lag,
    url = data.attributes.url,
    updatedAt = data.attributes.updatedAt,
    stageIds = data.relationships?.stages?.relatedIds().orEmpty(),
    spotIds = data.relationships?.spots?.relatedIds().orEmpty()
  )

  companion object {
    fun fromResponse(
      response: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>
    ): List<Congestion> =
      response.data.map(::Congestion)
  }

  /**
   * Delegates to the status, so the icon depends only on the status.
   */
  fun getIcon(context: Context) = status.getIcon(context)

  /**
   * The sign of lag chooses the string: lag -5 formats the negative string with 5, lag 5 formats
   * the positive string with 5, and zero gives null, as does a missing string resource.
   */
  fun getLagText(context: Context): String? =
    if (lag < 0) {
      context
        .stringByName("congestion_lag_negative")
        ?.format(abs(lag))
    } else {
      if (0 < lag) {
        context
          .stringByName("congestion_lag_positive")
          ?.format(lag)
      } else {
        null
      }
    }
}

  // Numeric ids of the related resources; non-numeric ids are skipped.
  private fun APIResource<*, *, *>.relatedIds() =
    (data as? List<*>)
      ?.mapNotNull { it as? PartialResourceData }
      ?.mapNotNull { it.id?.toIntOrNull() }
