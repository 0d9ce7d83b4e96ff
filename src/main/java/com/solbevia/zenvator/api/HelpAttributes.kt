/*
 * Serializable help entry attributes; url and content fall back to null when absent from input.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class HelpAttributes(
    val priority: Int,
    val name: String,
    val title: String?,
    val url: String? = null,
    val content: String? = null
)
