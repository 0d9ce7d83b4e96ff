package ui.font

/**
 * A font interface.
 */
interface Font {
    /**
     * A font weight.
     */
    val weight: FontWeight?

    /**
     * A font style.
     */
    val style: FontStyle

    /**
     * A font loader.
     */
    interface FontLoader {
        /**
         * Loads the given font.
         *
         * @param font a font to be loaded.
         * @return the loaded font.
         */
        fun load(font: Font): Any?
    }
}
