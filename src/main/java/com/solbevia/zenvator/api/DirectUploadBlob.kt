/*
 * Serializable description of a file for upload: its name, content type, byte size and checksum,
 * with snake_case JSON keys.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DirectUploadBlob(
    val filename: String,
    @SerialName("content_type") val contentType: String,
    @SerialName("byte_size") val byteSize: Int,
    val checksum: String,
)
