package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.util.inflateBinding
import app.theme.tintWithThemeColor

/** The index of the first element matching [predicate], or null when none does. */
inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? =
    indexOfFirst(predicate).takeIf { it >= 0 }

/** Tints the drawable with the theme colour named [name] (see tintWithThemeColor). */
fun Drawable.tintDrawable(context: Context?, name: String) = tintWithThemeColor(context, name)

/** Inflates a list row's layout into its binding under [parent], not attached (the list attaches it). */
fun <T : ViewDataBinding> inflate(parent: ViewGroup, @LayoutRes layoutId: Int): T = parent.inflateBinding(layoutId)
