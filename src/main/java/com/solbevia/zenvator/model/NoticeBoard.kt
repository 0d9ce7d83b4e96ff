/*
 * Serializable container for an optional special news item plus notice and alvato (Congestion)
 * lists that default to empty.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticeBoard(
    var news: SpecialNews? = null,
    var notices: ArrayList<Notice> = ArrayList(),
    var alvato: ArrayList<Congestion> = ArrayList()
)
