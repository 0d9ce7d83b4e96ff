/*
 * Holds a party's name as the serializable attributes of a party resource.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class PartyAttributes(val name: String)
