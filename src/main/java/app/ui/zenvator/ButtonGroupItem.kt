/*
 * Value for one button: optional title and icon, plus selection flag.
 */
package app.ui.zenvator

import com.solbevia.zenvator.model.Image

data class ButtonGroupItem(
    val title: String?,
    val icon: Image?,
    val isSelected: Boolean)
