package com.solbevia.zenvator.model

import android.graphics.Color

/**
 * The text and background colours of a tag, in the order TagView.bind takes them.
 */
data class TagColors(val text: Int, val background: Int) {
    companion object {
        /** Used when a tag names no colour or its colours don't resolve. */
        @JvmField
        val DEFAULT = TagColors(Color.WHITE, Color.DKGRAY)
    }
}
