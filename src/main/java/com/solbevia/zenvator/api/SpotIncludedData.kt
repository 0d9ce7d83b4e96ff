/*
 * Abstract base for included entries, decoded polymorphically so each subclass is picked by its
 * serial name.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
abstract class SpotIncludedData
