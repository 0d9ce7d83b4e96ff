/*
 * Supplies map tiles that are filled with one solid colour. A single PNG is encoded once at
 * construction, and every getTile call returns it whatever the coordinates or zoom.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.ByteArrayOutputStream

class ColorTileProvider(@ColorInt color: Int, context: Context) : TileProvider {

    /**
     * Tile side in pixels is 256 × 0.6 × density, e.g. density 2.0 gives scale 1.2 and 307 px
     * after truncation.
     */
    private val scale: Float = 0.6f * context.resources.displayMetrics.density

    private val pngBytes = Bitmap
        .createBitmap((256 * scale).toInt(), (256 * scale).toInt(), Bitmap.Config.ARGB_8888)
        .apply { Canvas(this).drawColor(color) }
        .let { bitmap -> ByteArrayOutputStream().apply { bitmap.compress(Bitmap.CompressFormat.PNG, 0, this) } }
        .toByteArray()

    override fun getTile(x: Int, y: Int, zoom: Int): Tile =
            Tile((256 * scale).toInt(), (256 * scale).toInt(), pngBytes)

}
