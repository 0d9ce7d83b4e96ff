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
import o2.f_2
import app.context.util.drawableByName
import tg.c_2
import tg.k_2
import yg.a_2

@Serializable
@Parcelize
data class Image(
    val type: ImageType,
    val value: String,
    var width: Int? = null,
    var height: Int? = null
) : Parcelable {
    /**
     * API attributes always yield WEB images; width and height are copied as given and may stay
     * null.
     */
    constructor(imageAttribute: ImageAttribute) : this(
        ImageType.WEB,
        imageAttribute.url
    ) {
        width = imageAttribute.width
        height = imageAttribute.height
    }

    /**
     * Missing dimensions become 0: width 320 with null height gives Size(320, 0).
     */
    val size
        get() = Size(width ?: 0, height ?: 0)

    /**
     * Only NAMED images are measured; if the drawable isn't found, both dimensions become null.
     * Returns this for chaining.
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
                a_2.b(c_2(adapter))
                        .l { Optional(it) }
            }
            ImageType.NAMED -> {
                val drawable: Drawable? = context.drawableByName(
                    value
                )
                // Renders the drawable at its intrinsic size
                val bitmap = drawable?.let {
                    f_2.B(
                        it, 0, 0, null, 7
                    )
                }
                // A missing drawable gives an empty Optional, not an error.
                if (bitmap != null) {
                    val optional = Optional<Bitmap>(bitmap)
                    a_2.b(k_2(optional))
                } else {
                    a_2.b(k_2(Optional.EMPTY))
                }
            }
        }
}
