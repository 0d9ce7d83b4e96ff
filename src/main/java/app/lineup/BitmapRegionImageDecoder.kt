/*
 * Downloads an image over HTTP once in init, builds a BitmapRegionDecoder from the response
 * stream, and then decodes regions from it on request. init must succeed before decodeRegion is
 * called, because decodeRegion assumes the decoder exists. isReady reports whether a decoder
 * exists and has not been recycled.
 */
package app.lineup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * An [ImageRegionDecoder] that downloads the image with the provided HTTP client and decodes regions of it.
 */
internal class BitmapRegionImageDecoder(
        private var client: OkHttpClient
) : ImageRegionDecoder {

    /**
     * Serialises decodeRegion calls, since they all share the single decoder.
     */
    private val lock = Any()
    private var decoder: BitmapRegionDecoder? = null

    override fun init(context: Context?, uri: Uri): Point {
        val builder = Request.Builder()
        builder.url(uri.toString())
        // The decoder is built inside use, while the body stream is still open. use then closes
        // the response.
        client.newCall(builder.build()).execute().use { response ->
            var input = response.body()!!.byteStream()
            // On API 31 and up, the overload without the isShareable flag is used.
            this.decoder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BitmapRegionDecoder.newInstance(input)
            } else {
                BitmapRegionDecoder.newInstance(input, false)
            }
        }
        // Reports 0x0 if no decoder was created.
        return Point(decoder?.width ?: 0, decoder?.height ?: 0)
    }

    override fun decodeRegion(rect: Rect, sampleSize: Int): Bitmap {
        var bitmap: Bitmap
        synchronized(lock) {
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            // RGB_565 takes 2 bytes per pixel. For example, a 1024x1024 rect with sampleSize 4
            // gives a 256x256 bitmap of about 128 KB.
            options.inPreferredConfig = Bitmap.Config.RGB_565

            bitmap = this.decoder!!.decodeRegion(rect, options)
        }
        return bitmap
    }

    override fun isReady(): Boolean {
        return decoder != null && !decoder!!.isRecycled
    }

    override fun recycle() {
        // After this call, isReady returns false.
        decoder?.recycle()
    }
}
