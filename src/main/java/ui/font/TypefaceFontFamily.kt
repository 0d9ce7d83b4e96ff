package ui.font

/**
 * A font family interface which has a typeface.
 */
abstract class TypefaceFontFamily internal constructor() : FontFamily(synchronous = true)
