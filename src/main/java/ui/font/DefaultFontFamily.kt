package ui.font

/**
 * A default font family.
 */
class DefaultFontFamily internal constructor() : TypefaceFontFamily()
