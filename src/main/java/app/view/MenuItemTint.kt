package app.view

import android.content.Context
import android.view.MenuItem
import app.analytics.tintMenuItem

/** Tints the item's icon with the tenant's colour [colorName] (see tintMenuItem); without that colour it is left as is. */
fun MenuItem.applyTint(context: Context, colorName: String) = tintMenuItem(context, colorName)

/** The same tint under the name the reservation host calls. */
fun MenuItem.setTint(context: Context, colorName: String) = tintMenuItem(context, colorName)
