/*
 * Creates full-image decoders for the subsampling image view that share one Picasso instance and
 * one request tag.
 */
package app.lineup

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.squareup.picasso.Picasso

internal class PicassoDecoderFactory(val tag: String, val picasso: Picasso) : DecoderFactory<PicassoImageDecoder> {
    override fun make(): PicassoImageDecoder {
        return PicassoImageDecoder(tag, picasso)
    }
}
