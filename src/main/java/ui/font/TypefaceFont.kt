package ui.font

import android.graphics.Typeface

/**
 * A font interface.
 */
interface TypefaceFont : Font {
    /**
     * A typeface used.
     */
    val typeface: Typeface?
}
