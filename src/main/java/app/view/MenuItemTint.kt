package app.view

import android.content.Context
import android.view.MenuItem
import androidx.core.graphics.drawable.DrawableCompat
import app.context.util.colorByName

/** Tints the item's icon with the tenant's colour [colorName]; without that colour it is left as is. */
fun MenuItem.applyTint(context: Context, colorName: String) {
    val color = context.colorByName(colorName) ?: return
    val icon = icon ?: return
    val tinted = DrawableCompat.wrap(icon).mutate()
    DrawableCompat.setTint(tinted, color)
    setIcon(tinted)
}

/** The same tint under the name the reservation host calls. */
fun MenuItem.setTint(context: Context, colorName: String) = applyTint(context, colorName)
