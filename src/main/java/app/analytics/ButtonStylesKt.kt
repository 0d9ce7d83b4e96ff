/*
 * Extension functions that style MaterialButtons and set their icons. The two style functions tint
 * the background, text and icon with colors looked up by name, falling back to bundled color
 * resources when a lookup returns null. loadIcon picks the icon source from the image type's
 * ordinal: 0 resolves the value as a named drawable at once, and 1 fetches it with Picasso and
 * sets the icon when the bitmap arrives. Any other ordinal leaves the icon unchanged.
 */
package app.analytics

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.context.util.color
import app.context.util.colorByName
import app.context.util.drawableByName
import app.theme.setButtonBackgroundTint
import app.theme.setButtonIconTint
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Image
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

fun MaterialButton.applyTertiaryStyle() {
    // Text and icon reuse one color name, so they always match; the background uses a different
    // name.
    var color = context.colorByName("windowBackgroundTint") ?: context.color(R.color.windowBackgroundTint)
    setButtonBackgroundTint(color)
    color = context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary)
    setTextColor(color)
    color = context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary)
    setButtonIconTint(color)
}

fun MaterialButton.applyPrimaryStyle() {
    var color = context.colorByName("colorPrimary") ?: context.color(R.color.colorPrimary)
    setButtonBackgroundTint(color)
    color = context.colorByName("textColorPrimary") ?: context.color(R.color.textColorPrimary)
    setTextColor(color)
    color = context.colorByName("textColorPrimary") ?: context.color(R.color.textColorPrimary)
    setButtonIconTint(color)
}

fun MaterialButton.loadIcon(image: Image) {
    when (image.type.ordinal) {
        0 -> {
            this.icon = context.drawableByName(image.value)
        }
        1 -> {
            // A later call replaces the tag, so the tag holds only the newest pending target; any
            // other tag set on the button is also overwritten.
            val requestCreator = Picasso.get().load(image.value)
            // Loading and failure callbacks do nothing, so the current icon stays until a bitmap
            // arrives.
            // Picasso keeps a target only weakly, so the button's tag holds it.
            requestCreator.into(object : Target {
                override fun onPrepareLoad(drawable: Drawable?) {
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    this@loadIcon.icon = BitmapDrawable(this@loadIcon.resources, bitmap)
                }

                override fun onBitmapFailed(e: Exception, drawable: Drawable?) {
                }
            }.also { tag = it })
        }
    }
}
