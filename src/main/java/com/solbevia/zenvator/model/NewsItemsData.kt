/*
 * News items with an optional special entry, null when absent.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsItemsData(
    val specialItem: SpecialNews? = null,
    val items: ArrayList<News>
)
