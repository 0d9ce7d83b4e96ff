/*
 * Menu attributes; priority and name are required, title and url are optional.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class MenuAttributes(
    val priority: Int,
    var name: String,
    val title: String? = null,
    val url: String? = null,
)
