/*
 * Holds a blob and a flag, serialized with the flag named is_private.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateDirectUploadParams(
    var blob: DirectUploadBlob,
    @SerialName("is_private") var isPrivate: Boolean
)
