/*
 * Builds map screen state from a spot-list API response. The map, ground overlays and areas come
 * from the response meta, and the categories come from the included data. Categories, overlays and
 * areas are each sorted by descending priority with the nested comparators. Each spot is then
 * matched to them by id. A spot keeps references to its matched objects, and a spot with no
 * matching category is left out.
 */
package app.lineup

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.MapMeta
import com.solbevia.zenvator.api.SpotAttributes
import com.solbevia.zenvator.api.SpotCategoryData
import com.solbevia.zenvator.api.SpotIncludedData
import com.solbevia.zenvator.api.SpotRelationships
import com.solbevia.zenvator.model.Area
import com.solbevia.zenvator.model.GroundOverlay
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.Map
import com.solbevia.zenvator.model.Spot
import com.solbevia.zenvator.model.SpotCategory

data class MapStateData(
    val map: Map?,
    val spots: List<Spot>,
    val categories: List<SpotCategory>,
    val groundOverlays: List<GroundOverlay>,
    val areas: List<Area>
) {
    companion object {
        fun fromResponse(response: APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>): MapStateData {
            val meta = response.meta
            // With no map data in the meta, map stays null while the rest of the state is still
            // built.
            val mapData = meta?.map?.data
            val map = mapData?.let {
                val attributes = it.attributes
                Map(
                    id = it.id.toInt(),
                    zoom = attributes.zoom,
                    minZoom = attributes.minZoom,
                    maxZoom = attributes.maxZoom,
                    bearing = attributes.bearing,
                    location = Location(
                        lat = attributes.lat,
                        lng = attributes.lng
                    ),
                    walkingSpeed = attributes.walkingSpeed,
                    needsGps = attributes.needsGps
                )
            }
            // A missing included list counts as empty, so no categories are found and every spot
            // is then dropped by the category check below.
            val included = response.included.orEmpty()
            val categories =
                included.filterIsInstance<SpotCategoryData>().map { SpotCategory(it) }.toMutableList()
            val groundOverlays =
                meta?.groundOverlays?.data?.map { GroundOverlay(it) }?.toMutableList() ?: mutableListOf()
            val areas = meta?.areas?.data?.map { Area(it) }?.toMutableList() ?: mutableListOf()
            // Lists with fewer than two items are left unsorted, since sorting them could not
            // change their order.
            if (categories.size > 1) {
                categories.sortWith(SpotCategoryOrderComparator())
            }
            if (groundOverlays.size > 1) {
                groundOverlays.sortWith(GroundOverlayOrderComparator())
            }
            if (areas.size > 1) {
                areas.sortWith(AreaOrderComparator())
            }
            val spots = mutableListOf<Spot>()
            response.data.forEach { spotData ->
                val relationships = spotData.relationships
                // Relationship ids are strings converted with toInt, so a non-numeric id throws
                // and aborts the whole conversion.
                val categoryId = relationships?.category?.data?.id?.toInt()
                val overlayId = relationships?.groundOverlay?.data?.id?.toInt()
                val areaId = relationships?.area?.data?.id?.toInt()
                // The null check stops a spot without a category id from matching anything. If ids
                // repeat, find returns the first match, which is the highest-priority one after
                // sorting.
                val category = categories.find { categoryId != null && it.id == categoryId }
                // An unmatched overlay or area leaves that reference null, but unlike the category
                // it does not drop the spot.
                val groundOverlay = groundOverlays.find { overlayId != null && it.id == overlayId }
                val area = areas.find { areaId != null && it.id == areaId }
                // Spots whose category is not among the included categories are skipped.
                if (category != null) {
                    spots += Spot(spotData, category, groundOverlay, area)
                }
            }
            return MapStateData(
                map = map,
                spots = spots,
                categories = categories,
                groundOverlays = groundOverlays,
                areas = areas,
            )
        }

        class SpotCategoryOrderComparator : Comparator<SpotCategory> {
            override fun compare(first: SpotCategory, second: SpotCategory): Int {
                // The arguments are swapped so that higher priorities sort first: categories with
                // priorities 1, 3 and 2 end up ordered 3, 2, 1.
                return compareValues(second.priority, first.priority)
            }
        }

        class GroundOverlayOrderComparator : Comparator<GroundOverlay> {
            override fun compare(first: GroundOverlay, second: GroundOverlay): Int {
                // Uses the same descending-priority order as the category comparator.
                return compareValues(second.priority, first.priority)
            }
        }

        class AreaOrderComparator : Comparator<Area> {

            override fun compare(first: Area, second: Area): Int {
                // Uses the same descending-priority order, so the highest-priority area comes
                // first.
                return compareValues(second.priority, first.priority)
            }
        }
    }
}
