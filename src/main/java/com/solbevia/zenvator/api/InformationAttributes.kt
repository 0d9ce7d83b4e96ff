/*
 * Serializable attributes of an information item; url and thumbnail default to null, so input may
 * omit them.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class InformationAttributes(
    val priority: Int,
    val name: String,
    val title: String,
    val url: String? = null,
    val thumbnail: ImageAttribute? = null,
)
