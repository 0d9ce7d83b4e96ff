/*
 * Extension helpers apply colors to views and buttons. Some recolor a background drawable loaded
 * from a resource, and others set a single-color tint list. The button and tab helpers build
 * two-state lists keyed on state_selected, where a color named in the theme wins and the color
 * argument is only the fallback.
 */
@file:JvmName("ViewExtensionsKt")

package app.theme

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.ColorUtils
import app.context.util.dpToPx
import app.context.util.colorByName
import app.context.util.drawable
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.galtatro.R

fun View.applyBorderedBackground(color: Int) {
    // Only a GradientDrawable gets the 1 dp stroke; any other drawable is still set as the
    // background, just without the border color.
    val drawable = context.drawable(R.drawable.bordered_rect)
    if (drawable is GradientDrawable) {
        drawable.setStroke(context.dpToPx(1.0f).toInt(), color)
    }
    background = drawable
}

fun View.applyRoundBackground(color: Int) {
    val drawable = context.drawable(R.drawable.round_rect)
    if (drawable is GradientDrawable) {
        drawable.setColor(color)
    }
    background = drawable
}

fun MaterialButton.setButtonBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun FloatingActionButton.setFabBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun AppCompatButton.setButtonBackgroundTintState(color: Int) {
    // The state list checks the unselected state (negative state_selected) first and the selected
    // state second, and the first matching entry wins. The named colors win; the argument is used
    // only for a name that is missing.
    backgroundTintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        ),
        intArrayOf(
            context.colorByName("tertiaryGroupedBackground") ?: color,
            context.colorByName("colorPrimary") ?: color
        ))
}

fun AppCompatButton.setButtonTextColorState(color: Int) {
    setTextColor(
        ColorStateList(arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        ),
            intArrayOf(context.colorByName("textColorSecondary") ?: color,
                context.colorByName("textColorPrimary") ?: color)))
}

fun MaterialButton.setButtonIconTint(color: Int) {
    iconTint = ColorStateList.valueOf(color)
}

fun TabLayout.setTabColors(color: Int) {
    setTabTextColors(ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        ),
        intArrayOf(
            context.colorByName("colorOnSurface")?.let { ColorUtils.setAlphaComponent(it, 153) } ?: 0,
            context.colorByName("colorPrimary") ?: color
        )))
    // The indicator uses the same colorPrimary-or-argument color as the selected tab text.
    setSelectedTabIndicatorColor(context.colorByName("colorPrimary") ?: color)
}

fun ImageView.setImageViewTint(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
