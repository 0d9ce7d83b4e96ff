/*
 * Receives a bitmap picked in the admission list; the adapter's image rows call it on tap.
 */
package admission

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapChanged(bitmap: Bitmap)
}
