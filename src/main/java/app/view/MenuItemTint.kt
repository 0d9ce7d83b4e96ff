package app.view

import android.content.Context
import android.view.MenuItem
import androidx.core.graphics.drawable.DrawableCompat
import app.context.util.colorByName

/** Tints the item's icon with the colour of that name (the store's colours, then resources); without either, it stays as it is. */
fun MenuItem.setTint(context: Context, colorName: String) {
    val color = context.colorByName(colorName) ?: return
    icon = icon?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) } }
}
