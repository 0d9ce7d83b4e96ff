/*
 * Lists the two delivery methods under their lowercase serialized names.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class DeliveryMethod {
  @SerialName("pickup")
  PICKUP,
  @SerialName("shipment")
  SHIPMENT
}
