/*
 * Holds merch metadata: an optional last-modified date read through DateSerializer, plus banner
 * data.
 */
package com.solbevia.zenvator.api

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateSerializer

/**
 * Both fields default to null, so either key may be absent.
 */
@Serializable
data class MerchMeta(
    @SerialName("last_modified_at") @Serializable(DateSerializer::class) val lastModifiedAt: Date? = null,
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null
)
