/*
 * Contract for a composable that derives the displayed color from a base color and an elevation.
 */
package ui.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface DropdownMenuColor {
    @Composable
    fun resolveColor(color: Color, elevation: Float): Color
}
