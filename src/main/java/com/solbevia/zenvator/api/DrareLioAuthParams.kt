/*
 * Serializable wrapper that carries a single code string.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class DrareLioAuthParams(val code: String)
