/*
 * Turns html strings into Spanned text with the platform Html parser, supplying an image getter
 * and a tag handler for bullets and strike-through. Each toSpanned call builds a fresh image
 * getter, but every getter shares the loader's one drawable cache and one map of download handles.
 * As a result, images and running downloads are keyed by URL across conversions. A missing image
 * renders as a placeholder while a download starts in the background, and cancelDownloads disposes
 * every handle and empties the map.
 */
package app.ui.zenvator

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import app.context.util.parseUri
import app.context.util.dpToPx
import app.context.util.drawable
import app.context.util.screenWidthPixels
import app.dispatch.TaskDispatcher
import app.lineup.CallbackAdapter
import com.galtatro.R
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.observable.ObservableMap
import graphics.resizeToWidth
import org.xml.sax.XMLReader
import java.util.Locale

/**
 * Converts html strings to [Spanned], loading embedded images.
 *
 * @param context - [Context]
 * @param imageCallback - A listener for [HtmlTextLoader.HtmlImageGetter.ImageCallback.onImageLoaded]
 */
class HtmlTextLoader(
    private val context: Context,
    private val imageCallback: HtmlImageGetter.ImageCallback
) {

    /**
     * One handler reused for every conversion; it holds no state, since strike-through marks live
     * in the output text itself.
     */
    private val tagHandler = StrikethroughTagHandler()
    /**
     * Keyed by the image URL string and read by every getter built in toSpanned.
     */
    private var drawableCache: HashMap<String, BitmapDrawable> = HashMap()
    /**
     * Download handles keyed by URL; an absent or disposed entry lets a new download start.
     */
    private var downloaders = HashMap<String, Disposable>()

    /**
     * [ImageGetter] to be used for loading images.
     */
    class HtmlImageGetter(
        @JvmField val context: Context,
        val drawables: HashMap<String, BitmapDrawable>,
        val imageDownloaders: HashMap<String, Disposable>,
        val listener: ImageCallback
    ): Html.ImageGetter {

        // Implemented by the host passed to the loader, which hands it to each image getter as its
        // listener.
        interface ImageCallback {

            /**
             * To be invoked when images have been loaded.
             */
            fun onImageLoaded()
        }

        // Target width is the screen width less 32dp, applied to cached and placeholder drawables
        // alike. A null source, or one for which parseUri yields null, falls through to the
        // placeholder at the end.
        override fun getDrawable(source: String?): Drawable {
            val width = context.screenWidthPixels() - context.dpToPx(32F).toInt()

            source?.parseUri()?.let { uri ->
                val url = uri.toString()
                // A cache hit is resized on each use. A miss stores a download handle under the
                // URL unless one is still running, and returns the placeholder at once.
                drawables[url]?.let { drawable ->
                    //already cached
                    drawable.resizeToWidth(width)
                    return drawable
                } ?: run {
                    //fetch data
                    if (imageDownloaders[url]?.isDisposed != false) {
                        // Reached when the URL has no handle or a disposed one, since the check is
                        // != false and so counts null; a download still running is never started
                        // twice. The four subscribe arguments are RxJava's item, error, completion
                        // and subscription consumers. Results and errors go to separate
                        // ImageResultHandler instances, and completion does nothing.
                        imageDownloaders[url] = ObservableMap(
                            ObservableCreate(CallbackAdapter(uri, url)),
                            TaskDispatcher(this)
                        )
                            .subscribe(
                                ImageResultHandler(this, url, 0),
                                ImageResultHandler(this, url, 1),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                            )
                    }
                    //return default image
                    return context
                        .drawable(R.drawable.no_image)!!
                        .apply { resizeToWidth(width) }
                }
            }
            //no url received
            return context
                .drawable(R.drawable.no_image)!!
                .apply { resizeToWidth(width) }
        }
    }

    /**
     * Tag handler for list items and strike-through.
     */
    class StrikethroughTagHandler: Html.TagHandler {

        /**
         * Lower-cased so tags match in any case. The two when blocks are independent, and a tag
         * matches at most one of them.
         */
        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
            when (tag.lowercase(Locale.getDefault())) {
                "ul" -> if(!opening) {
                    // Closing a list adds a line break so following text starts below the last
                    // item.
                    output.append("\n")
                }
                "li" -> if(opening){
                    // Each item opens on a new line with a tab and a bullet; the closing tag adds
                    // nothing.
                    output.append("\n\t•")
                }
            }
            when (tag.lowercase(Locale.getDefault())) {
                "s", "del", "strike" -> {
                    // The current end of the output, where struck text is about to start or has
                    // just ended.
                    val len = output.length
                    if (opening) {
                        // A zero-length span flagged MARK_MARK records where the struck text
                        // begins.
                        output.setSpan(StrikethroughSpan(), len, len, Spannable.SPAN_MARK_MARK)
                    } else {
                        var obj: StrikethroughSpan? = null

                        // Searched from the last span backwards, so the most recent open marker is
                        // paired first and nested tags close innermost first.
                        var spans = output.getSpans(0, output.length, StrikethroughSpan::class.java)
                        if (!spans.isEmpty()) {
                            for (i in 0 until spans.size) {
                                val index = spans.size - 1 - i

                                if (output.getSpanFlags(spans[index]) == Spannable.SPAN_MARK_MARK) {
                                    obj = spans[index]
                                    break
                                }
                            }
                        }
                        // For <s>ab</s> the marker sits at 0 and len is 2 at the close, so the
                        // replacement span covers 0 to 2.
                        val where = output.getSpanStart(obj)
                        output.removeSpan(obj)
                        // An empty element leaves where equal to len, so the marker is removed and
                        // no span is added.
                        if (where != len) {
                            output.setSpan(StrikethroughSpan(), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }

    /**
     * A helper function to cancel running image loading tasks.
     */
    fun cancelDownloads() {
        // Disposing stops pending results; clearing the map then lets the next getDrawable for any
        // URL start a fresh download.
        downloaders.forEach { it.value.dispose() }
        downloaders.clear()
    }

    /**
     * Cast an html string to [Spanned] object.
     */
    fun toSpanned(source: String): Spanned {
        // A new getter per call, but it is handed the loader's own maps, so the cache and handles
        // are shared.
        val imageGetter = HtmlImageGetter(
            context,
            drawableCache,
            downloaders,
            imageCallback
        )
        // API 24 and up take a flags argument; compact mode separates block elements with single
        // line breaks.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source,
                Html.FROM_HTML_MODE_COMPACT,
                imageGetter,
                tagHandler
            )
        } else {
            Html.fromHtml(source,
                imageGetter,
                tagHandler
            )
        }
    }
}
