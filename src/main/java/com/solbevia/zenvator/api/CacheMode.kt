/*
 * Enumerates two cache modes, each holding a lowercase string in value.
 */
package com.solbevia.zenvator.api

enum class CacheMode(val value: String) {
    CACHE("cache"),
    NORMAL("normal");

    companion object {
    }
}
