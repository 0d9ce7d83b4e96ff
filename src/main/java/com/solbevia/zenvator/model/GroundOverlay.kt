package com.solbevia.zenvator.model

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.solbevia.zenvator.api.GroundOverlayData
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroundOverlay(val id: Int,
                        val priority: Int,
                        val name: String,
                        val icon: String? = null,
                        @SerialName("default") val isDefault: Boolean,
                        val southWest: Location,
                        val northEast: Location,
                        val bearing: Double,
                        val image: Image? = null) {

    /**
     * Integer.parseInt throws NumberFormatException when the id is not a decimal integer. Missing
     * corner coordinates and bearing fall back to 0.0, so one missing corner, such as southWestLat
     * 35.6 with northEastLat absent, yields bounds that LatLngBounds rejects later.
     */
    constructor(data: GroundOverlayData) : this(Integer.parseInt(data.id),
            data.groundOverlayAttributes.priority,
            data.groundOverlayAttributes.title,
            data.groundOverlayAttributes.iconUrl,
            data.groundOverlayAttributes.defaultOverlay,
            Location(data.groundOverlayAttributes.southWestLat ?: 0.0, data.groundOverlayAttributes.southWestLng ?: 0.0),
            Location(data.groundOverlayAttributes.northEastLat ?: 0.0, data.groundOverlayAttributes.northEastLng ?: 0.0),
            data.groundOverlayAttributes.bearing ?: 0.0,
            data.groundOverlayAttributes.image?.let {
                Image(it) })

    /** マップオーバーレイで利用するためのBitmapDescriptorをロードするためのロジック */
    fun loadBitmapDescriptor(context: Context): Single<GroundOverlayOptions> {
        val single = image?.let { image ->
            when (image.type) {
                ImageType.RESOURCE -> {
                    // リソース指定の場合, urlをdrawable名とみなして取得を試みる
                    val resId = context.resources.getIdentifier(image.url, "drawable", context.packageName)
                    Single.just(BitmapDescriptorFactory.fromResource(resId))
                }
                ImageType.URL -> {
                    // URL指定の場合は画像を読み込んでからBitmapDescriptorに変換する
                    Single.create<Bitmap> { emitter -> image.loadBitmap(emitter) }
                            .map { bitmap -> BitmapDescriptorFactory.fromBitmap(bitmap) }
                }
            }.map { descriptor ->
                GroundOverlayOptions()
                        .image(descriptor)
                        .positionFromBounds(LatLngBounds(
                                LatLng(southWest.latitude, southWest.longitude),
                                LatLng(northEast.latitude, northEast.longitude)))
                        .bearing(bearing.toFloat())
            }
        }

        // Without an image, the Single fails instead of emitting options with no image. Errors
        // thrown while building the bounds inside map also arrive as onError.
        return single ?: Single.error(Exception("Overlay image doesn't exist"))
    }
}
