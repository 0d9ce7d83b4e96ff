package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Paging
 *
 * @property limitValue page size.
 * @property totalPages total pages.
 * @property currentPage current page.
 */
@Serializable
data class Paging(
    @SerialName("limit_value")
    val limitValue: Int,
    @SerialName("total_pages")
    val totalPages: Int,
    @SerialName("current_page")
    val currentPage: Int
)
