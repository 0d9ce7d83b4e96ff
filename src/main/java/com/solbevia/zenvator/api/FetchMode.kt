package com.solbevia.zenvator.api

/**
 * Whether a request may be answered from the HTTP cache (X-Api-Request-Mode).
 */
typealias FetchMode = CacheMode
