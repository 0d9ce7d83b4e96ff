/*
 * Serializable parameters carrying one orderable id, written under the JSON key orderable_id.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IncrementCartItemParams(@SerialName("orderable_id") val orderableId: Int)
