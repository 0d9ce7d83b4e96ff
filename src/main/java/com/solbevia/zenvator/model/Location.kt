/*
 * Latitude/longitude pair that can be serialized and parcelled, convertible to a Google Maps
 * LatLng.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Location(
    val lat: Double,
    val lng: Double
) : Parcelable {
    fun toLatLng(): LatLng {
        return LatLng(lat, lng)
    }
}
