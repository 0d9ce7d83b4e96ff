/*
 * Models a menu entry, taken from MenuData attributes or deserialized.
 */
package com.solbevia.zenvator.model

import android.content.Context
import com.solbevia.zenvator.api.MenuData
import kotlinx.serialization.Serializable
import app.context.util.stringByName

@Serializable
data class HomeMenuItem(val name: String, val title: String? = null, val url: String? = null) {
    constructor(data: MenuData) : this(data.attributes.name, data.attributes.title, data.attributes.url)

    fun resolveUrl(context: Context): String? {
        // Ignores url and passes the name plus "_url" to stringByName. For example, name "shop"
        // asks for "shop_url".
        return context.stringByName(this.name + "_url")
    }
}
