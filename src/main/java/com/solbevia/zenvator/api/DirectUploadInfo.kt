/*
 * Serializable pair of a URL and a string-to-string headers map, nested in
 * DirectUploadAPIResponse.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class DirectUploadInfo(
    var url: String,
    var headers: HashMap<String, String>,
)
