/*
 * Lists the congestion states under their serialized names and maps each one to a theme color, a
 * drawable and a label, all looked up by resource name.
 */
package com.solbevia.zenvator.model

import android.content.Context

import app.context.util.colorByName
import app.context.util.drawableByName
import app.context.util.stringByName

import java.util.Locale

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class CongestionStatus {
  @SerialName("available")
  AVAILABLE,
  @SerialName("busy")
  BUSY,
  @SerialName("restricted")
  RESTRICTED,
  @SerialName("unavailable")
  UNAVAILABLE,
  @SerialName("before_opening")
  BEFORE_OPENING,
  @SerialName("after_closing")
  AFTER_CLOSING;

  /**
   * A color that cannot be resolved falls back to 0. BEFORE_OPENING and AFTER_CLOSING share the
   * secondary text color.
   */
  fun getColor(context: Context): Int =
    context.colorByName(
      when (this) {
        AVAILABLE -> "colorInfo"
        BUSY -> "colorWarning"
        RESTRICTED -> "colorAlert"
        UNAVAILABLE -> "textColorTertiary"
        BEFORE_OPENING -> "textColorSecondary"
        AFTER_CLOSING -> "textColorSecondary"
      }
    ) ?: 0

  /**
   * For example, BEFORE_OPENING looks up congestion_icon_before_opening. Locale.ROOT keeps the
   * lowercasing independent of the device locale.
   */
  fun getIcon(context: Context) =
    context.drawableByName("congestion_icon_${name.lowercase(Locale.ROOT)}")

  /**
   * A missing label resource yields an empty string rather than null.
   */
  fun getLabel(context: Context) =
    context.stringByName("congestion_${name.lowercase(Locale.ROOT)}").orEmpty()
}
