/*
 * Models a map area built from either of two API record types, which are mapped field by field in
 * the same way, and can be serialized or passed through a Parcel. Corner coordinates become
 * Location values, and toBounds turns them into map bounds. filterTypeAreas picks the area records
 * out of a mixed list of included records.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLngBounds
import com.solbevia.zenvator.api.AreaData
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TicketTypeAreaData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Area(
    val id: Int,
    val name: String,
    val priority: Int,
    val icon: String? = null,
    val bearing: Double?,
    val northEast: Location?,
    val southWest: Location?
) : Parcelable {
    /**
     * Each corner is set only when both its latitude and its longitude are present, and is null if
     * either is missing. The id string is parsed with toInt, which throws on non-numeric text.
     */
    constructor(areaData: AreaData) : this(
        areaData.id.toInt(),
        areaData.attributes.name,
        areaData.attributes.priority,
        areaData.attributes.icon,
        areaData.attributes.bearing,
        areaData.attributes.northEastLat?.let { lat ->
            areaData.attributes.northEastLng?.let { lng -> Location(lat.toDouble(), lng.toDouble()) }
        },
        areaData.attributes.southWestLat?.let { lat ->
            areaData.attributes.southWestLng?.let { lng -> Location(lat.toDouble(), lng.toDouble()) }
        }
    )

    constructor(areaData: TicketTypeAreaData) : this(
        areaData.id.toInt(),
        areaData.attributes.name,
        areaData.attributes.priority,
        areaData.attributes.icon,
        areaData.attributes.bearing,
        areaData.attributes.northEastLat?.let { lat ->
            areaData.attributes.northEastLng?.let { lng -> Location(lat.toDouble(), lng.toDouble()) }
        },
        areaData.attributes.southWestLat?.let { lat ->
            areaData.attributes.southWestLng?.let { lng -> Location(lat.toDouble(), lng.toDouble()) }
        }
    )

    fun toBounds(): LatLngBounds? {
        val ne = northEast?.toLatLng()
        val sw = southWest?.toLatLng()
        // Bounds need both corners, so a single missing corner gives null. LatLngBounds takes the
        // southwest corner first, then the northeast.
        return if (ne != null && sw != null) {
            LatLngBounds(sw, ne)
        } else {
            null
        }
    }

    companion object {
        /**
         * Entries of any other included type are dropped and the order is kept. An empty list
         * gives an empty result.
         */
        fun filterTypeAreas(includes: List<TicketIncludedData>): List<Area> {
            return includes.mapNotNull { included ->
                when (included) {
                    is TicketTypeAreaData -> Area(included)
                    else -> null
                }
            }
        }
    }
}
