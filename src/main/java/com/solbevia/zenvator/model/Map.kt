package com.solbevia.zenvator.model

import android.content.Context
import com.google.android.gms.maps.model.CameraPosition
import kotlinx.serialization.Serializable
import kotlin.math.log2
import kotlin.math.pow
import app.context.util.dpToPx
import app.context.util.screenWidthPixels

@Serializable
data class Map(
    val id: Int,
    val zoom: Float,
    val minZoom: Float,
    val maxZoom: Float,
    val bearing: Double,
    val location: Location,
    val walkingSpeed: Float,
    val needsGps: Boolean = true
) {
    /**
     * Scaled like the camera zoom, so the lower bound keeps step with the initial view.
     */
    fun getScaledMinZoom(context: Context): Float {
        return scaleZoom(this.minZoom, context).toFloat()
    }

    fun toCameraPosition(context: Context): CameraPosition {
        // Tilt is always 0; only zoom is width-adjusted.
        return CameraPosition(
            location.toLatLng(),
            scaleZoom(this.zoom, context).toFloat(),
            0F,
            this.bearing.toFloat()
        )
    }

    companion object {

        // Adjusts a zoom level for the device width relative to a 375dp reference width
        fun scaleZoom(zoom: Float, context: Context): Double {
            val referenceWidth = 375f
            val deviceWidth = context.screenWidthPixels() // device width in pixels
            val referenceWidthPx =
                context.dpToPx(referenceWidth) // reference width in pixels
            val scaleRatio = deviceWidth / referenceWidthPx // the ratio of the dimension
            // Equals zoom + log2(scaleRatio). Example: 1080px device, 375dp = 750px, ratio 1.44,
            // so zoom 15 becomes about 15.53.
            return log2(2.0.pow(zoom.toDouble()) * scaleRatio)
        }
    }
}
