package images

import android.graphics.Bitmap
import app.lineup.BitmapLoadTarget
import com.solbevia.zenvator.model.Image
import com.squareup.picasso.Picasso
import io.reactivex.ObservableEmitter

/**
 * Loads a web image with Picasso (on the main thread, where Picasso must be called) and emits its
 * bitmap, or the failure, to the emitter.
 */
class ImageLoadRunnable(private val image: Image, private val emitter: ObservableEmitter<Any>) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        Picasso.get().load(image.value).into(BitmapLoadTarget(emitter as ObservableEmitter<Bitmap>, image.value))
    }
}
