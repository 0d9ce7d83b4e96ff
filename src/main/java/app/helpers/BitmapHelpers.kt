package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.MediaStore

/**
 * A null uri or any decoding failure yields null.
 */
fun loadBitmap(context: Context, uri: Uri?): Bitmap? = runCatching {
  uri?.let {
    // ImageDecoder exists from API 28 (P); older devices use MediaStore.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
      val source = ImageDecoder.createSource(context.contentResolver, it)
      ImageDecoder.decodeBitmap(source)
    } else {
      MediaStore.Images.Media.getBitmap(context.contentResolver, it)
    }
  }
}.getOrNull()
