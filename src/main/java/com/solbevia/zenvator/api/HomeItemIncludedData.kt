/*
 * Serializable base for included home data, requiring every subtype to supply an id and type.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
abstract class HomeItemIncludedData {
    abstract val id: String
    abstract val type: String
}
