/*
 * Decodes the JSON reply to a direct upload request with kotlinx.serialization. SerialName maps
 * snake_case keys such as byte_size and signed_id onto camelCase properties. The directUpload
 * field nests a DirectUploadInfo.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * metadata is the only nullable field; every other property must decode to a non-null value.
 */
@Serializable
data class DirectUploadAPIResponse(
    @SerialName("id") val id: Int,
    @SerialName("key") val key: String,
    val filename: String,
    @SerialName("content_type") val contentType: String,
    val metadata: HashMap<String, String>?,
    @SerialName("byte_size") var byteSize: Int,
    var checksum: String,
    @SerialName("signed_id") var signedId: String,
    @SerialName("direct_upload") var directUpload: DirectUploadInfo,
)
