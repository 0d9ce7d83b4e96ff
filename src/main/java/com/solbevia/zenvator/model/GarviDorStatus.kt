/*
 * Lists merch order statuses, each read from and written as the snake_case string in its
 * SerialName. getLocalizedName builds a resource name from the lowercased constant name, so
 * PICKED_UP looks up "merch_order_status_picked_up".
 */
package com.solbevia.zenvator.model

import android.content.Context
import app.context.util.stringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 物販注文のステータス一覧
 */
@Serializable
enum class GarviDorStatus {
  @SerialName("init")
  INIT,

  @SerialName("waiting_for_payment")
  WAITING_FOR_PAYMENT,

  @SerialName("canceled")
  CANCELED,

  @SerialName("payment_processing")
  PAYMENT_PROCESSING,

  @SerialName("preparing_for_pickup")
  PREPARING_FOR_PICKUP,

  @SerialName("waiting_for_pickup")
  WAITING_FOR_PICKUP,

  @SerialName("picked_up")
  PICKED_UP,

  @SerialName("preparing_for_shipment")
  PREPARING_FOR_SHIPMENT,

  @SerialName("shipped")
  SHIPPED,

  @SerialName("delivered")
  DELIVERED,

  /**
   * UNKNOWN is decoded only from the literal "unknown"; nothing in this enum maps any other string
   * to it.
   */
  @SerialName("unknown")
  UNKNOWN;

  /** "merch_order_status_" + 小文字のステータス名 のリソース文字列を返却する */
  fun getLocalizedName(context: Context): String? = context.stringByName("merch_order_status_${this.name.lowercase()}")
}
