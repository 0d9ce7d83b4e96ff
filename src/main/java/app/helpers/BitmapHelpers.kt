/*
 * Decodes the image behind a content URI into a bitmap, or null.
 */
package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

fun loadBitmap(context: Context, uri: Uri?): Bitmap? = runCatching {
  // A null uri, unopenable stream or thrown error yields null; the stream closes after decoding.
  uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
}.getOrNull()
