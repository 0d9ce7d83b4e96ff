/*
 * Menu subtype of HomeItemIncludedData, built like MediaData but with the serial name menu and
 * MenuAttributes.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("menu")
data class MenuData(
    override val id: String,
    val attributes: MenuAttributes,
): HomeItemIncludedData() {
    override val type: String
        get() = "menu"
}
