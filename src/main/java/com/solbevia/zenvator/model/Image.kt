/*
 * Models an image that is either a named drawable resource or a web URL, with optional pixel
 * dimensions, and can be serialized or parcelled. Named images take their width and height from
 * the drawable's intrinsic size. loadBitmap returns a Single of Optional, which is empty when a
 * named drawable is not found.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.Size
import app.analytics.Optional
import com.solbevia.zenvator.api.ImageAttribute
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.lineup.CallbackAdapter
import androidx.core.graphics.drawable.toBitmap
import app.context.util.drawableByName
import io.reactivex.Observable

@Serializable
@Parcelize
data class Image(
    val type: ImageType,
    val value: String,
    var width: Int? = null,
    var height: Int? = null
) : Parcelable {
    constructor(imageAttribute: ImageAttribute) : this(
        ImageType.WEB,
        imageAttribute.url
    ) {
        width = imageAttribute.width
        height = imageAttribute.height
    }

    /**
     * Missing dimensions count as zero, so a width of 120 with no height gives Size(120, 0).
     */
    val size
        get() = Size(width ?: 0, height ?: 0)

    /**
     * Changes this instance and returns it for chaining. For a named image, a null drawable sets
     * both dimensions to null, while a web image keeps the dimensions it already has.
     */
    fun loadIntrinsicSize(context: Context): Image {
        when (type) {
            ImageType.NAMED -> {
                val drawable: Drawable? = context.drawableByName(
                    value
                )
                width = drawable?.intrinsicWidth
                height = drawable?.intrinsicHeight
            }
            ImageType.WEB -> {
                // do nothing
            }
        }
        return this
    }

    fun loadBitmap(context: Context): Single<Optional<Bitmap>> =
        when (type) {
            ImageType.WEB -> {
                val adapter = CallbackAdapter(context, this)
                // Only the first emission is used, and the Single errors if the stream completes
                // without one. The cast assumes that item is a Bitmap.
                Observable.create(adapter).firstOrError()
                        .map { Optional(it as Bitmap) }
            }
            ImageType.NAMED -> {
                val drawable: Drawable? = context.drawableByName(
                    value
                )
                // Renders the drawable at its intrinsic size
                val bitmap = drawable?.let {
                    it.toBitmap()
                }
                if (bitmap != null) {
                    val optional = Optional<Bitmap>(bitmap)
                    Single.just(optional)
                } else {
                    Single.just(Optional.EMPTY as Optional<Bitmap>)
                }
            }
        }
}
