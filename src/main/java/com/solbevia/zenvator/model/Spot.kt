/*
 * Models a map spot as a serializable value, built either field by field or from an API resource
 * record plus a category, ground overlay and area the caller has already resolved. The companion
 * object holds mutable bitmap holders that all Spot instances share. formatWalkingTime builds a
 * subtitle: the area name, followed by a walking time only when both a current location and a
 * walking velocity are known.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.graphics.Bitmap
import com.galtatro.R
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.SpotAttributes
import com.solbevia.zenvator.api.SpotRelationships
import kotlinx.serialization.Serializable
import kotlin.math.ceil

@Serializable
data class Spot(
        val id: Int,
        val priority: Int,
        val name: String,
        val colorName: String,
        val icon: String,
        val location: Location,
        val areaName: String,
        val thumbnail: Image?,
        val category: SpotCategory,
        val groundOverlay: GroundOverlay?,
        val area: Area?,
) {
    companion object {
        /**
         * Companion fields belong to the class, not to any instance, so they are not part of a
         * Spot's serialized data.
         */
        var thumbnailCache: HashMap<String, Bitmap> = HashMap()
        var markerCache: HashMap<String, Bitmap> = HashMap()
        var placeholderBitmap: Bitmap? = null
        var defaultBitmap: Bitmap? = null
    }

    /**
     * Only the attributes of data are read; the id string is parsed with toInt, which throws on a
     * non-numeric id.
     */
    constructor(data: APIResourceData<SpotAttributes, SpotRelationships>, category: SpotCategory, groundOverlay: GroundOverlay?, area: Area?) : this(
            id = data.id.toInt(),
            priority = data.attributes.priority,
            name = data.attributes.name,
            colorName = data.attributes.colorName,
            icon = data.attributes.icon,
            location = Location(data.attributes.lat, data.attributes.lng),
            areaName = data.attributes.area,
            thumbnail = data.attributes.thumbnail?.let { Image(it) },
            category = category,
            groundOverlay = groundOverlay,
            area = area,
    )

    /**
     * Returns areaName alone whenever currentLocation or walkingVelocity is null.
     */
    fun formatWalkingTime(currentLocation: Location?, walkingVelocity: Float?, context: Context): String {
        // Walking time in minutes, rounded up
        val walkingTime = walkingVelocity?.let { velocity ->
            currentLocation?.let { location ->
                val results = FloatArray(3)
                // distanceBetween writes the straight-line distance in meters into results[0].
                android.location.Location.distanceBetween(location.lat, location.lng, this.location.lat, this.location.lng, results)
                // With velocity in meters per minute, 1000 m at 80 gives 12.5, rounded up to 13
                // minutes.
                ceil(results[0].toDouble() / velocity).toInt()
            }
        }
        val walkingTimeText = walkingTime?.let {
            context.getString(R.string.spot_walking_time_text).format(
                    run {
                        var text = ""
                        // Example: 125 minutes gives hours 2 and minutes 5, so the text is "2"
                        // plus the hours string, then "5" plus the minutes string.
                        val hours = it / 60
                        val minutes = it % 60
                        if (hours != 0) {
                            text += when (hours) {
                                1 -> "1" + context.getString(R.string.hour)
                                else -> "$hours" + context.getString(R.string.hours)
                            }
                        }
                        // A walking time of 0 skips both parts and formats an empty string into
                        // the template.
                        if (minutes != 0) {
                            text += when (minutes) {
                                1 -> "1" + context.getString(R.string.minute)
                                else -> "$minutes" + context.getString(R.string.minutes)
                            }
                        }
                        text
                    }
            )
        }
        return when {
            // The area name and the walking text are joined with a middle dot.
            walkingTimeText != null -> "$areaName・$walkingTimeText"
            else -> areaName
        }
    }
}
