package app.ui.zenvator

import android.graphics.drawable.BitmapDrawable
import app.logging.Logger
import io.reactivex.functions.Consumer

/**
 * The end of an inline image's download (HtmlTextLoader.HtmlImageGetter; the bitmap becomes a
 * drawable in TaskDispatcher kind 26). Kind 0 takes the drawable into the getter's cache and has
 * its listener draw the text again, which now finds the image; kind 1 takes the error, and the
 * image keeps its placeholder. Either way the download is over and its handle leaves the map.
 */
class ImageResultHandler(
    private val getter: HtmlTextLoader.HtmlImageGetter,
    private val url: String,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(result: Any) {
        getter.imageDownloaders.remove(url)
        when (kind) {
            0 -> {
                getter.drawables[url] = result as BitmapDrawable
                getter.listener.onImageLoaded()
            }
            else -> Logger.log("Failed to load the image $url: ${(result as Throwable).message}")
        }
    }
}
