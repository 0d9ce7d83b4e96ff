/*
 * Extension functions that load an Image into an ImageView. setImage shows the placeholder for a
 * null image; otherwise it picks the source from the image type's ordinal. For 0 it sets a
 * drawable found by name. For 1 it loads the value with Picasso, switches from the placeholder
 * scale type to the final one on success, and falls back to an error drawable on failure.
 * setImageOrNull adds visibility: the view is hidden for null and shown after loading starts
 * otherwise.
 */
package app.analytics

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.context.util.drawableByName
import com.solbevia.zenvator.model.Image
import app.logging.Logger
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

@JvmOverloads
fun ImageView.setImage(
    image: Image?,
    placeholder: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    noFade: Boolean = true,
    errorDrawable: Drawable? = context.drawableByName("no_image")
) {
    // With no image and no placeholder, the view keeps whatever it showed before.
    if (image == null) {
        if (placeholder != null) {
            this.setImageDrawable(placeholder)
            this.scaleType = placeholderScaleType
        }
        return
    }
    when (image.type.ordinal) {
        0 -> this.setImageDrawable(context.drawableByName(image.value))
        1 -> {
            val requestCreator = Picasso.get().load(image.value)
            // The placeholder scale type applies while the placeholder is visible; onSuccess then
            // switches to scaleType.
            if (placeholder != null) {
                this.scaleType = placeholderScaleType
                requestCreator.placeholder(placeholder)
            } else {
                this.scaleType = scaleType
                requestCreator.noPlaceholder()
            }
            if (noFade) {
                // The image appears at once, without Picasso's fade-in.
                requestCreator.noFade()
            }
            requestCreator.into(this, object : Callback {
                override fun onSuccess() {
                    Logger.log("Succeeded in loading image ${image.value}")
                    this@setImage.scaleType = scaleType
                }

                override fun onError(e: Exception?) {
                    Logger.log("Failed to load image ${e?.message}")
                    // The error drawable only replaces an empty view, so when a placeholder was
                    // set the view keeps showing it after a failure.
                    if (this@setImage.drawable == null && errorDrawable != null) {
                        this@setImage.setImageDrawable(errorDrawable)
                        this@setImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            })
        }
    }
}

@JvmOverloads
fun ImageView.setImageOrNull(
    image: Image?,
    placeholder: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    noFade: Boolean = true,
    errorDrawable: Drawable? = context.drawableByName("no_image")
) {
    if (image == null) {
        ViewVisibility.hide(this)
    } else {
        this.setImage(image, placeholder, scaleType, placeholderScaleType, noFade, errorDrawable)
        ViewVisibility.show(this)
    }
}
