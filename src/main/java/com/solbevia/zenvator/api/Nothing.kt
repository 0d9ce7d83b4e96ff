/*
 * Defines a serializable class with no properties, for places that need a serializable type but
 * carry no data.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
class Nothing
