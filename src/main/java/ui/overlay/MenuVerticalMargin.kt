package ui.overlay

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The dropdown menu's vertical margin: the least gap the position provider keeps between the menu
 * and the window's top and bottom edges, and the vertical padding of the menu's content column.
 */
internal val MenuVerticalMargin: Dp = 48.dp
