package app.entity

import com.solbevia.zenvator.model.StageCategory

/**
 * The two priorities are kept separately. The url, category and logo image may be null.
 */
data class StageEntity(
    val id: Int,
    val priority: Int,
    val lineupPriority: Int,
    val name: String,
    val colorName: String,
    val url: String?,
    val category: StageCategory?,
    val logoImage: StageLogoImageEntity?
)
