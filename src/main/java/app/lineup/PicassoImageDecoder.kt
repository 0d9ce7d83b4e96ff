/*
 * Decodes a whole image synchronously through the given Picasso instance, as RGB_565 and without
 * memory caching.
 */
package app.lineup

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

/**
 * A [ImageDecoder] that uses the provided Picasso instance to decode bitmap.
 */
internal class PicassoImageDecoder(
        val tag: String,
        val picasso: Picasso
) : ImageDecoder {

    /**
     * get() blocks, so this call is made off the main thread. The tag lets these loads be paused
     * or cancelled together, and NO_CACHE keeps large bitmaps out of Picasso's memory cache.
     */
    override fun decode(context: Context?, uri: Uri): Bitmap {
        val request = picasso.load(uri)
                .tag(tag)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
        return request.get()
    }
}
