package ui.font

/**
 * The base class of font families.
 */
abstract class FontFamily(synchronous: Boolean) {
    /**
     * Shared family instances. sansSerif refers to its family by the generic name "sans-serif".
     */
    companion object {
        /**
         * A default font family.
         */
        val defaultFamily: TypefaceFontFamily = DefaultFontFamily()

        /**
         * A sans serif font family.
         */
        val sansSerif = GenericFontFamily("sans-serif")

        /** @suppress */
        val placeholder: FontFamily? = null
    }
}
