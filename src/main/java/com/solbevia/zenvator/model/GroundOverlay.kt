/*
 * Holds a map ground overlay's metadata, corner bounds and optional image, and can be serialized
 * as-is or built from the API's GroundOverlayData through the secondary constructor.
 * loadBitmapDescriptor takes this model to the map: it picks a descriptor source by image type,
 * then wraps the descriptor in GroundOverlayOptions that span the south-west and north-east
 * corners and are rotated by the bearing. All of this runs as a Single that the caller must
 * subscribe to.
 */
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
     * The id string is parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException. A missing coordinate or bearing falls back to 0.0, so an overlay with
     * no bounds data gets corners at latitude 0, longitude 0.
     */
    constructor(data: GroundOverlayData) : this(Integer.parseInt(data.id),
            data.attributes.priority,
            data.attributes.name,
            data.attributes.icon,
            data.attributes.default,
            Location(data.attributes.southWestLat ?: 0.0, data.attributes.southWestLng ?: 0.0),
            Location(data.attributes.northEastLat ?: 0.0, data.attributes.northEastLng ?: 0.0),
            data.attributes.bearing ?: 0.0,
            data.attributes.image?.let {
                Image(it) })

    /** マップオーバーレイで利用するためのBitmapDescriptorをロードするためのロジック */
    fun loadBitmapDescriptor(context: Context): Single<GroundOverlayOptions> {
        // With no image the whole chain is null, and the method returns the error Single below
        // instead.
        val single = image?.let { image ->
            when (image.type) {
                ImageType.NAMED -> {
                    // リソース指定の場合, urlをdrawable名とみなして取得を試みる
                    val resId = context.resources.getIdentifier(image.value, "drawable", context.packageName)
                    Single.just(BitmapDescriptorFactory.fromResource(resId))
                }
                // Adapts the result of image.loadBitmap to a Single of its Bitmap value and passes
                // load errors straight to the emitter.
                ImageType.WEB -> {
                    // URL指定の場合は画像を読み込んでからBitmapDescriptorに変換する
                    Single.create<Bitmap> { emitter -> image.loadBitmap(context).subscribe({ emitter.onSuccess(it.value) }, emitter::onError) }
                            .map { bitmap -> BitmapDescriptorFactory.fromBitmap(bitmap) }
                }
            }.map { descriptor ->
                GroundOverlayOptions()
                        .image(descriptor)
                        .positionFromBounds(LatLngBounds(
                                LatLng(southWest.lat, southWest.lng),
                                LatLng(northEast.lat, northEast.lng)))
                        .bearing(bearing.toFloat())
            }
        }

        return single ?: Single.error(Exception("Overlay image doesn't exist"))
    }
}
