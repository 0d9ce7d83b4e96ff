/*
 * Decodes the bundled spots resource into a map state holding the map, spots, categories, ground
 * overlays and areas. saveMap writes each of these parts as JSON into its own prefixed file, five
 * files in total. deleteMapFiles removes the same five names that saveMap writes. seedMapIfAbsent
 * writes all five from the bundled data when spots.json is missing. Loading reads only the raw
 * resource, so the saved files have no effect on it.
 */
package app.store

import android.content.Context
import app.api.createClient
import app.context.util.fileExists
import app.context.util.writeFile
import app.lineup.MapStateData as MapState2
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.MapMeta
import com.solbevia.zenvator.api.SpotAttributes
import com.solbevia.zenvator.api.SpotIncludedData
import com.solbevia.zenvator.api.SpotRelationships
import com.solbevia.zenvator.model.Area
import com.solbevia.zenvator.model.GroundOverlay
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.Map
import com.solbevia.zenvator.model.Spot
import com.solbevia.zenvator.model.SpotCategory
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class MapStore(val prefix: String?) {
    /**
     * A null prefix keeps the name; prefix "dev" turns "spots.json" into "dev_spots.json".
     */
    fun prefixedName(name: String): String {
        return if (prefix == null) {
            name
        } else {
            "${prefix}_$name"
        }
    }

    fun loadMap(context: Context): MapState2 {
        val responseData = context.resources.openRawResource(R.raw.spots).bufferedReader()
            .use { it.readText() }
        val json = createClient()
        val data = json.decodeFromString<
            APIResource<
                List<APIResourceData<SpotAttributes, SpotRelationships>>,
                List<SpotIncludedData>,
                MapMeta
                >
            >(responseData)
        // MapState2.fromResponse builds the state from the decoded response.
        return MapState2.fromResponse(data)
    }

    fun deleteMapFiles(context: Context) {
        context.run {
            // Context.deleteFile returns false instead of throwing when a file is missing, and the
            // result is ignored here, so deleting a partly saved set still goes through all five
            // names.
            deleteFile(prefixedName("map.json"))
            deleteFile(prefixedName("spots.json"))
            deleteFile(prefixedName("spot_categories.json"))
            deleteFile(prefixedName("ground_overlays.json"))
            deleteFile(prefixedName("areas.json"))
        }
    }

    /**
     * SeedMapIfAbsentはファイルがない場合に初期値を保存する.
     * ファイルがある場合は何もしない.
     */
    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun seedMapIfAbsent(context: Context) {
        // Only spots.json is checked. When it exists, none of the five files is rewritten; when it
        // is missing, all five are overwritten.
        if (!context.fileExists(prefixedName("spots.json"))) {
            context.run {
                saveMap(this, loadMap(this))
            }
        }
    }

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveMap(context: Context, state: MapState2) {
        createClient().run {
            context.writeFile(
                prefixedName("map.json"),
                // Without a map, a default map centered at (0, 0) is stored
                encodeToString<Map>(
                    state.map ?: Map(0, 0.0f, 0.0f, 0.0f, 0.0, Location(0.0, 0.0), 65.0f, true)
                )
            )
            // Each file is written in turn, so if one write throws, the files after it keep their
            // previous content or stay absent.
            context.writeFile(
                prefixedName("spots.json"),
                encodeToString<List<Spot>>(state.spots)
            )
            context.writeFile(
                prefixedName("spot_categories.json"),
                encodeToString<List<SpotCategory>>(state.categories)
            )
            context.writeFile(
                prefixedName("ground_overlays.json"),
                encodeToString<List<GroundOverlay>>(state.groundOverlays)
            )
            context.writeFile(
                prefixedName("areas.json"),
                encodeToString<List<Area>>(state.areas)
            )
        }
    }
}
