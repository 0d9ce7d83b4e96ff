/*
 * Supplies region decoders for the subsampling image view, each built with a new OkHttpClient.
 */
package app.lineup

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import okhttp3.OkHttpClient

internal class BitmapRegionDecoderFactory() : DecoderFactory<BitmapRegionImageDecoder> {
    override fun make(): BitmapRegionImageDecoder {
        // new instance
        return BitmapRegionImageDecoder(client = OkHttpClient())
    }
}
