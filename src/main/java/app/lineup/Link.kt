/*
 * Turns API link data into an id, a LinkType and a URL.
 */
package app.lineup

import com.solbevia.zenvator.api.LinkData
import com.solbevia.zenvator.model.LinkType
import java.util.Locale

data class Link(val id: Int, val type: LinkType, val url: String) {
    /**
     * The type text must exactly equal a lowercased enum name, and anything else becomes WEBSITE.
     */
    constructor(data: LinkData) : this(
        data.id.toInt(),
        LinkType.values().find { it.name.lowercase(Locale.ROOT) == data.attributes.type } ?: LinkType.WEBSITE,
        data.attributes.url,
    )
}
