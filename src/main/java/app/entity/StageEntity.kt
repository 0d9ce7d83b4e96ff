/*
 * Holds a stage's id, two priority values, name, color name, optional link, category and logo.
 */
package app.entity

import com.solbevia.zenvator.model.StageCategory

data class StageEntity(
    @JvmField val id: Int,
    @JvmField val priority: Int,
    @JvmField val lineupPriority: Int,
    @JvmField val name: String,
    @JvmField val colorName: String,
    @JvmField val url: String?,
    @JvmField val category: StageCategory?,
    @JvmField val logoImage: StageLogoImageEntity?
)
