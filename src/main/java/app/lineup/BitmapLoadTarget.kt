/*
 * Bridges a Picasso image load to an RxJava emitter. When a load is about to start, the target
 * registers itself in a shared map by key, so a reference to it is held while the load is pending.
 * Success or failure removes it from the map before emitting.
 */
package app.lineup

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.ObservableEmitter
import java.util.HashMap

internal class BitmapLoadTarget(val callback: ObservableEmitter<Bitmap>, val key: String) : Target {
    companion object {
        // Targets whose load is still pending, by key.
        val targets = HashMap<String, BitmapLoadTarget>()
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        BitmapLoadTarget.targets.remove(this.key)
        // A null bitmap throws here, after the entry has already been removed.
        this.callback.onNext(bitmap!!)
        this.callback.onComplete()
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        BitmapLoadTarget.targets.remove(this.key)
        if (e != null) {
            this.callback.onError(e)
        }
        else {
            // A null cause still ends the stream with an error, so subscribers are not left
            // waiting.
            this.callback.onError(Exception("Exception is null"))
        }
    }

    /**
     * A second target with the same key replaces the earlier entry.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        BitmapLoadTarget.targets.put(this.key, this)
    }
}
