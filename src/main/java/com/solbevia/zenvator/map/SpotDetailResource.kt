/*
 * Turns a spot detail response into a SpotDetail. The category, ground overlay and area are each
 * looked up the same way: the relationship's id is parsed to an Int, matched against the included
 * entries of that subtype, and wrapped in its model type.
 */
package com.solbevia.zenvator.map

import app.lineup.SpotDetail
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.AreaData
import com.solbevia.zenvator.api.GroundOverlayData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.SpotCategoryData
import com.solbevia.zenvator.api.SpotDetailAttributes
import com.solbevia.zenvator.api.SpotIncludedData
import com.solbevia.zenvator.api.SpotRelationships
import com.solbevia.zenvator.model.Area
import com.solbevia.zenvator.model.GroundOverlay
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.Spot
import com.solbevia.zenvator.model.SpotCategory

/**
 * A spot's detail from its v1/spots/{id} answer (SpotDetailFragment.loadSpot). The category, ground
 * overlay and area come from the answer's included data when it has them, else from the listed [spot].
 */
fun SpotDetail.Companion.fromResource(
    resource: APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>, List<SpotIncludedData>, Nothing>,
    spot: Spot
): SpotDetail {
    val data = resource.data
    val attributes = data.attributes
    // A response with no included list gives an empty one, so every lookup below misses and uses
    // the spot's value.
    val included = resource.included.orEmpty()
    val relationships = data.relationships
    // For example, if the category id is "7" but no included SpotCategoryData has id 7, the result
    // is spot.category. An included id that is not numeric throws from toInt.
    val category = relationships?.category?.data?.id?.toInt()
        ?.let { id -> included.filterIsInstance<SpotCategoryData>().firstOrNull { it.id.toInt() == id } }
        ?.let { SpotCategory(it) } ?: spot.category
    val groundOverlay = relationships?.groundOverlay?.data?.id?.toInt()
        ?.let { id -> included.filterIsInstance<GroundOverlayData>().firstOrNull { it.id.toInt() == id } }
        ?.let { GroundOverlay(it) } ?: spot.groundOverlay
    val area = relationships?.area?.data?.id?.toInt()
        ?.let { id -> included.filterIsInstance<AreaData>().firstOrNull { it.id.toInt() == id } }
        ?.let { Area(it) } ?: spot.area
    // Arguments are positional and must follow SpotDetail's constructor order; the images are
    // mapped into a new ArrayList.
    return SpotDetail(
        data.id.toInt(),
        attributes.name,
        attributes.colorName,
        attributes.icon,
        Location(attributes.lat, attributes.lng),
        attributes.area,
        attributes.thumbnail?.let { Image(it) },
        attributes.description,
        ArrayList(attributes.images.map { Image(it) }),
        category,
        groundOverlay,
        area
    )
}
