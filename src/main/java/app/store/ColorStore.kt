/*
 * Loads color definitions from the bundled R.raw.colors resource and wraps the decoded API
 * envelope in a Colors model. saveColors writes a Colors value as JSON to a file named through
 * fileName. Stores built with different prefixes therefore write to separate files.
 */
package app.store

import android.content.Context
import app.api.createClient
import app.context.util.writeFile
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.ColorAttributes
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Colors
import kotlinx.serialization.decodeFromString

data class ColorStore(private val prefix: String?) {

    fun loadColors(context: Context): Colors {
        val colorsUrlResource = context.resources.openRawResource(R.raw.colors)
        val colorString = colorsUrlResource.bufferedReader().use { it.readText() }
        // decodeFromString throws if the resource is not valid JSON for this envelope type.
        return createClient().let {
            it.decodeFromString<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>>(
                colorString
            )
        }.let { Colors(it) }
    }

    fun saveColors(context: Context, colors: Colors) {
        val jsonForFile = createClient()
        // The Colors serializer is passed explicitly rather than found through a reified type.
        context.writeFile(
            fileName("colors.json"),
            jsonForFile.encodeToString(Colors.serializer(), colors)
        )
    }

    /**
     * Prefix "a" gives "a_colors.json", and a null prefix leaves the name unchanged.
     */
    fun fileName(name: String) = prefix?.let { prefix -> "${prefix}_$name" } ?: name
}
