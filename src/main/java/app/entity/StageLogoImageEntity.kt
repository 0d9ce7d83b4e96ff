package app.entity

/**
 * A plain value holder: the data class compares and copies all four fields.
 */
data class StageLogoImageEntity(
    val type: String,
    val value: String,
    val width: Int,
    val height: Int
)
