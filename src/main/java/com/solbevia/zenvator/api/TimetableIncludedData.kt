/*
 * Abstract serializable base type with no members of its own.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
abstract class TimetableIncludedData
