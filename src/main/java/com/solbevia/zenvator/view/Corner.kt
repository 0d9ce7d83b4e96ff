/*
 * Names the four corners of a rectangle that RoundFrameLayout can round individually.
 */
package com.solbevia.zenvator.view

enum class Corner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
