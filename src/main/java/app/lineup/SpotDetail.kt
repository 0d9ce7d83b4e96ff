/*
 * Detailed model of a spot. It carries the fields of a Spot plus an optional description and a
 * list of images.
 */
package app.lineup

import com.solbevia.zenvator.model.Area
import com.solbevia.zenvator.model.GroundOverlay
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.Spot
import com.solbevia.zenvator.model.SpotCategory
import java.util.ArrayList

data class SpotDetail(
        val id: Int,
        val name: String,
        val colorName: String,
        val icon: String,
        val location: Location,
        val areaName: String,
        val thumbnail: Image?,
        val description: String?,
        val images: ArrayList<Image>,
        val category: SpotCategory,
        val groundOverlay: GroundOverlay?,
        val area: Area?
) {
    /**
     * An empty companion object lets extension functions be declared on SpotDetail.Companion.
     */
    companion object {}

    /**
     * Builds a detail from a Spot alone. The description is null, and each instance gets its own
     * new, empty image list.
     */
    constructor(spot: Spot) : this(
            spot.id,
            spot.name,
            spot.colorName,
            spot.icon,
            spot.location,
            spot.areaName,
            spot.thumbnail,
            null,
            ArrayList<Image>(),
            spot.category,
            spot.groundOverlay,
            spot.area
    )

}
