package ui.font

/**
 * A named font family.
 */
class GenericFontFamily(val familyName: String) : TypefaceFontFamily()
