package app.lineup

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import oi.x_2

/**
 * Every make() call builds an independent decoder with its own client.
 */
internal class BitmapRegionDecoderFactory() : DecoderFactory<BitmapRegionImageDecoder> {
    override fun make(): BitmapRegionImageDecoder {
        // new instance
        return BitmapRegionImageDecoder(client = x_2())
    }
}
