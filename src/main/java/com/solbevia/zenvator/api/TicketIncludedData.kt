/*
 * Empty abstract serializable class, so any instance is a subclass that supplies every serialized
 * field.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
abstract class TicketIncludedData
