/*
 * Supplies the optional title and icon that refreshToolbar shows for content.
 */
package app.reservation

import com.solbevia.zenvator.model.Image

interface ToolbarContent {
    val title: String?
    val icon: Image?
}
